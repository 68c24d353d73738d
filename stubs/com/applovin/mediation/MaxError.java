// Stand-in for AppLovin MAX's MaxError; no ad network here, so every load answers no fill.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class MaxError {
    private final int code;

    public MaxError(int code) {
        this.code = code;
    }

    /**
     * postNoFill has no MAX counterpart; the error arrives later on the main looper.
     */
    public static void postNoFill(Consumer<MaxError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> onFailed.accept(new MaxError(204)));
    }
}
