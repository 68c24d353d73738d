// Stand-in for AppLovin MAX's MaxNativeAdLoader. No ad network here: every load answers no fill.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Requests nothing, so onNativeAdLoaded never runs, unlike MAX's loader.
     */
    public void loadAd() {
        MaxError.postNoFill(error -> listener.onNativeAdLoadFailed(adUnitId, error));
    }
}
