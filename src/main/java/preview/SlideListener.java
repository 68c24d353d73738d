/*
 * Told when a slide starts and when it reaches the end.
 */
package preview;

public interface SlideListener {
    void onSlideStart();

    void onSlideComplete();
}
