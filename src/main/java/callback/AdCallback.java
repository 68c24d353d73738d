/*
 * Callbacks that tell a screen how an interstitial ended.
 */
package callback;

public interface AdCallback {
    void onAdClosed();

    void onAdFailed();

    void onAdSkipped();
}
