/*
 * Launch screen that shows an interstitial, if one loads in time, before moving on to the language
 * or main screen. onCreate first gathers ad consent if needed. startAdFlow then either sends the
 * user to the permission screen or starts an ad chain. With consent it loads an AdMob interstitial
 * and an app-open ad under a 6 s timeout. Without consent it loads IronSource under a 5 s timeout.
 * Failed loads pass along AdMob, IronSource, then AppLovin MAX, and a MAX failure goes straight
 * on. The static navigated flag, set by showAdOnce and goToNextScreen, keeps the timeout and late
 * ads from acting once one path has taken over.
 */
package com.aldevan.colorscreen.iphone.ios;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.aldevan.colorscreen.iphone.ios.meme.LanguageActivity;
import com.aldevan.colorscreen.iphone.ios.rm.MyApp;
import com.aldevan.colorscreen.iphone.ios.rm.StartupTask;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import utils.DeviceUtil;
import utils.PermissionUtil;
import sdk.SdkInit;
import ads.ConsentManager;
import consent.ConsentResult;

public class ActivitySplash extends AppCompatActivity {

    /**
     * Static, so it outlives any one instance; onCreate resets it on each launch. Once it is true,
     * no further ad is shown and the timeout does nothing, until a failed show hands over to the
     * next network.
     */
    private static boolean navigated = false;
    private MaxInterstitialAd interstitialAd;
    /**
     * One Runnable instance, posted by whichever branch of startAdFlow runs.
     */
    private final Runnable timeoutTask = this::onSplashTimeout;
    private ConsentManager consentManager;
    /**
     * Deferred show action passed to showAdOnce.
     */
    private interface ReadyCallback {
        void onReady();
    }

    private void startAdFlow() {
        // When permissions are still needed, none of the ad flow runs and the splash closes.
        if (PermissionUtil.needsPermissions(this)) {
            startActivity(new Intent(this, ActivityRequestPermission.class));
            finish();
        } else {
            // StartupTask is constructed for its effect and not kept.
            new StartupTask(this);
            // The AdMob path casts the application to MyApp, so any other application type skips
            // ads entirely.
            if (!(getApplication() instanceof MyApp)) {
                goToNextScreen();
                return;
            }
            // The AppLovin SDK is set up on every ad path, but its MAX interstitial is only loaded
            // after an IronSource failure.
            AppLovinSdk.initializeSdk(this, ActivitySplash::onAppLovinInitialized);
            if (consentManager.canRequestAds()) {
                MobileAds.initialize(this);
                startAdmobFlow();
            } else {
                loadIronSourceInterstitial();
                new Handler().postDelayed(timeoutTask, 5000);
            }
        }
    }

    private void loadIronSourceInterstitial() {
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // A ready ad is shown only if nothing has navigated yet.
                showAdOnce(IronSource::showInterstitial);
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                loadMaxInterstitial();
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                goToNextScreen();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                // Clearing the flag lets MAX's showAdOnce run, and also re-arms a pending timeout.
                navigated = false;
                loadMaxInterstitial();
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });
    }

    private void startAdmobFlow() {
        loadAdmobInterstitial();
        ((MyApp) getApplication()).loadAppOpenAd(this);
        // The 6000 ms timeout gives the AdMob path one second more than the IronSource path.
        new Handler().postDelayed(timeoutTask, 6000);
    }

    private static void onAppLovinInitialized(AppLovinSdkConfiguration configuration) {
    }

    private void onSplashTimeout() {
        // Skips navigation once an ad path has taken over, or while the activity is already
        // closing.
        if (!navigated && !isDestroyed() && !isFinishing()) {
            goToNextScreen();
        }
    }

    private void onConsentResult(ConsentResult result) {
        // The result is ignored; startAdFlow continues with whatever canRequestAds now reports.
        startAdFlow();
    }

    private void loadMaxInterstitial() {
        // A new MAX instance is made on each call, using the ad unit from R.string.max_full.
        interstitialAd = new MaxInterstitialAd(getString(R.string.max_full), this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                showAdOnce(() -> interstitialAd.showAd());
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                goToNextScreen();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                goToNextScreen();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                // MAX is the last network, so a load failure goes straight to the next screen.
                goToNextScreen();
            }
        });
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            goToNextScreen();
        }
    }

    // Runs the callback only once, and not after the timeout has already moved on.
    private void showAdOnce(ReadyCallback callback) {
        if (!navigated) {
            navigated = true;
            callback.onReady();
        }
    }

    public void loadAdmobInterstitial() {
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The callback is set before show, so dismissal and show failure are both handled.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        goToNextScreen();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Same hand-over as the IronSource show failure, but back to IronSource.
                        navigated = false;
                        loadIronSourceInterstitial();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                showAdOnce(() -> interstitialAd.show(ActivitySplash.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadIronSourceInterstitial();
            }
        });
    }

    public void goToNextScreen() {
        // Set first so that a still-pending timeout cannot start a second navigation.
        navigated = true;
        Intent intentNext;
        // An empty saved language sends the user to the language chooser before the main screen.
        if (DeviceUtil.getLanguage(this).isEmpty()) {
            intentNext = new Intent(this, LanguageActivity.class);
        } else {
            intentNext = new Intent(this, MainActivity.class);
        }
        startActivity(intentNext);
        finish();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SdkInit.init(this);
        // The flag is static, so it is reset on each launch.
        navigated = false;
        setContentView(R.layout.activity_splash);
        consentManager = ConsentManager.getInstance(getApplicationContext());
        if (consentManager.canRequestAds()) {
            startAdFlow();
        } else {
            // Consent is requested first, and startAdFlow runs from onConsentResult.
            consentManager.requestConsent(this, this::onConsentResult);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // IronSource is told of pause and resume through these two callbacks.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

}
