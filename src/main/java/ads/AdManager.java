/*
 * Keeps one process-wide holder of at most one loaded AdMob interstitial. init sets the context,
 * preloadInterstitial fills the slot once consent allows, and showInterstitial empties the slot,
 * shows the ad or reports failure through AdCallback, then starts the next load. The fields
 * interstitialAd and loading are shared by these calls; loading stops a second load while one is
 * in flight. init must run before any preload, because a null context makes preloadInterstitial
 * return at once.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import callback.AdCallback;

// Keeps one preloaded AdMob interstitial for the screens that open behind an ad.
public class AdManager {
    private static AdManager instance;
    private Context context;
    private InterstitialAd interstitialAd;
    private boolean loading;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    // Once for the application, which is one per process.
    public synchronized void init(Context context) {
        // A new context drops any ad loaded with the old one; calling again with the same context
        // keeps the loaded ad and any load in flight.
        if (this.context != context) {
            this.context = context;
            this.interstitialAd = null;
            this.loading = false;
        }
    }

    // Loads an interstitial when the user allowed ads and none is loaded or loading.
    public void preloadInterstitial() {
        // Each guard makes the call do nothing: no context yet, an ad already waiting, a load in
        // flight, or consent not granted, which includes a user who never answered.
        if (context == null || interstitialAd != null || loading || !ConsentManager.getInstance(context).canRequestAds()) {
            return;
        }
        loading = true;
        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
            }
        });
    }

    // Shows the loaded interstitial, or calls onAdFailed when none is; then preloads the next.
    public void showInterstitial(Activity activity, AdCallback callback) {
        InterstitialAd ad = interstitialAd;
        // The slot is cleared before showing, so one ad is shown at most once and the preload at
        // the end can fill the slot again.
        interstitialAd = null;
        if (ad == null) {
            callback.onAdFailed();
        } else {
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    callback.onAdClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    callback.onAdFailed();
                }
            });
            ad.show(activity);
        }
        preloadInterstitial();
    }
}
