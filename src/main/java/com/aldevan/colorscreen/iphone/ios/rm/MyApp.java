/*
 * The Application class offers loadAppOpenAd. It loads an AdMob app open ad and shows it on the
 * given activity when the load succeeds; a failed load only logs a warning.
 */
package com.aldevan.colorscreen.iphone.ios.rm;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class MyApp extends Application {

    // The ad shows on the activity only if that one is not finishing when the ad loads.
    public void loadAppOpenAd(Activity activity) {
        AppOpenAd.load(this, "YOUR_APP_OPEN_AD_UNIT_ID", new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // The load finishes some time later and the activity may have moved on by then; an
                // activity that is finishing gets no ad.
                if (!activity.isFinishing()) {
                    ad.show(activity);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.w("MyApp", "No app open ad: " + error);
            }
        });
    }
}
