// Stand-in for Google Mobile Ads' LoadAdError; no ad network here, so every load answers no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /**
     * postNoFill is not in Google's API; it delivers on the main looper.
     */
    public static void postNoFill(Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> onFailed.accept(new LoadAdError(3, "No fill.")));
    }
}
