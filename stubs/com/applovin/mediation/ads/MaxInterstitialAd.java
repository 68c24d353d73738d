// Stand-in for AppLovin MAX's MaxInterstitialAd. No ad network here: every load answers no fill.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Requests nothing; only onAdLoadFailed ever runs, so onAdLoaded never does.
     */
    public void loadAd() {
        MaxError.postNoFill(error -> listener.onAdLoadFailed(adUnitId, error));
    }

    public void showAd() {
        MaxError.postNoFill(error -> listener.onAdDisplayFailed(null, error));
    }
}
