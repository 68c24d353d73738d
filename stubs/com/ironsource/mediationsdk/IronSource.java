// Stand-in for IronSource. No ad network here: loads answer no fill, posted to the main looper to
// the listener set by then, and no ad is ever available.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public enum AD_UNIT {
        INTERSTITIAL, REWARDED_VIDEO
    }

    /**
     * There is one listener per ad type, and setting another replaces it. The posted callbacks
     * read it when they run, not when posted.
     */
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static IronSourceError noAds() {
        return new IronSourceError(509, "No ads to show");
    }

    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
        // Nothing to connect to here.
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdLoadFailed(noAds());
            }
        });
    }

    /**
     * Always reports a show failure on the main looper, since no ad ever loads here.
     */
    public static void showInterstitial() {
        post(() -> interstitialListener.onInterstitialAdShowFailed(noAds()));
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadRewardedVideo() {
        post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo() {
        post(() -> rewardedVideoListener.onRewardedVideoAdShowFailed(noAds()));
    }

    public static void onPause(Activity activity) {
        // No ad is on screen to pause.
    }

    public static void onResume(Activity activity) {
        // No ad is on screen to resume.
    }
}
