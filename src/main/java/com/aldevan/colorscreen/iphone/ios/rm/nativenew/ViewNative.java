/*
 * A FrameLayout that loads one AppLovin MAX native ad when setActivity is called, using the
 * max_native string as the ad unit. On success it replaces its children with the ad's view.
 */
package com.aldevan.colorscreen.iphone.ios.rm.nativenew;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aldevan.colorscreen.iphone.ios.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

// A MAX native ad row, which hides itself when no ad comes.
public class ViewNative extends FrameLayout {

    public ViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
        MaxNativeAdLoader loader = new MaxNativeAdLoader(activity.getString(R.string.max_native), activity);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
                // Earlier children are cleared first, so a second load swaps the ad instead of
                // stacking one on another.
                removeAllViews();
                addView(view);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                // GONE takes the row out of layout, so no empty gap is left where the ad would be.
                setVisibility(GONE);
            }
        });
        loader.loadAd();
    }
}
