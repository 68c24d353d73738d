/*
 * Full-screen preview of the call-screen theme named by the data_name intent extra. Sliding the
 * bar asks the user to watch a rewarded ad. A reward, or any fallback, saves the theme and closes
 * the screen through applyAndFinish. onCreate builds the preview and starts loading the IronSource
 * and AppLovin MAX rewarded ads before a slide can happen. showRewardedAd then tries a Google
 * rewarded ad when consent allows, falling back across those two. CallScreenView owns a
 * LifecycleController, and the activity's pause, resume and destroy callbacks are forwarded to it.
 */
package com.aldevan.colorscreen.iphone.ios;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.aldevan.colorscreen.iphone.ios.custom.TextW;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import utils.DeviceUtil;
import utils.PermissionUtil;
import dialogs.LoadingDialog;
import ads.ConsentManager;
import preview.LifecycleController;
import preview.SlideListener;
import widget.SlideToApplyView;

@SuppressLint("ResourceType")
public class ActivityShowVideo extends AppCompatActivity {
    /**
     * Stays null when onCreate finishes early on a missing name; onDestroy checks for that.
     */
    private CallScreenView callView;
    /**
     * Shown when the reward dialog's download button is tapped. Every branch of showRewardedAd
     * cancels it before showing an ad or applying.
     */
    private LoadingDialog loadingDialog;
    /**
     * Theme name taken from the intent. CallScreenView reads it when building its
     * LifecycleController, so it must be set before that view is created.
     */
    public String dataName;
    /**
     * Loaded once in initMaxRewardedAd; the isReady() checks keep it from being shown before a
     * load has finished.
     */
    private MaxRewardedAd rewardedAd;

    /**
     * Every reward and fallback path ends here: it saves dataName as the theme and closes the
     * preview.
     */
    private void applyAndFinish() {
        DeviceUtil.saveTheme(this, this.dataName);
        Toast.makeText(this, "Apply successfully", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void showRewardedAd() {
        // Without ad consent, fall back to IronSource, then AppLovin, then apply directly.
        if (!ConsentManager.getInstance(this).canRequestAds()) {
            // The loading dialog goes away before any choice, so it never stays over an ad or over
            // the finishing activity.
            this.loadingDialog.cancel();
            if (IronSource.isRewardedVideoAvailable()) {
                IronSource.showRewardedVideo();
                return;
            } else if (this.rewardedAd != null && this.rewardedAd.isReady()) {
                this.rewardedAd.showAd();
                return;
            } else {
                // When neither fallback has an ad ready, the theme is applied with no ad at all.
                applyAndFinish();
                return;
            }
        }
        // With consent, a fresh Google rewarded ad is loaded on each attempt. The loading dialog
        // stays up until a callback arrives.
        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            // Same IronSource, then MAX, then apply cascade as the no-consent branch, used after a
            // Google load failure.
            private void showAdOrApply() {
                loadingDialog.cancel();
                if (IronSource.isRewardedVideoAvailable()) {
                    IronSource.showRewardedVideo();
                } else if (rewardedAd != null && rewardedAd.isReady()) {
                    rewardedAd.showAd();
                } else {
                    applyAndFinish();
                }
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                loadingDialog.cancel();
                // Only onUserEarnedReward applies the theme. Closing the Google ad before the
                // reward leaves the preview open and saves nothing.
                ad.show(ActivityShowVideo.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem item) {
                        applyAndFinish();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // With no IronSource ad ready, the check waits 2000 ms and retries the whole
                // cascade. This gives IronSource or MAX more time to finish loading; the loading
                // dialog stays visible while waiting.
                if (!IronSource.isRewardedVideoAvailable()) {
                    new Handler().postDelayed(() -> showAdOrApply(), 2000);
                    return;
                }
                // The IronSource reward or show failure is then handled by the listener set in
                // initIronSourceReward.
                loadingDialog.cancel();
                IronSource.showRewardedVideo();
            }
        });
    }

    private void initIronSourceReward() {
        // IronSource is set up for rewarded video only, and a load starts right away so an ad may
        // be ready by the time the user slides.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.loadRewardedVideo();
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewardedVideoAdStarted() {
            }

            @Override
            public void onRewardedVideoAdEnded() {
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                // A granted reward saves the theme and closes the preview.
                applyAndFinish();
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                // A show failure also applies the theme, so a failing ad does not block the user
                // from the theme.
                applyAndFinish();
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
            }
        });
    }

    private void initMaxRewardedAd() {
        // The ad unit id comes from R.string.max_reward; the listener must be set before loadAd
        // below.
        this.rewardedAd = MaxRewardedAd.getInstance(getString(R.string.max_reward), this);
        this.rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // Only this callback acts. Load or display failures leave isReady() false, so
                // showRewardedAd passes over this ad.
                applyAndFinish();
            }
        });
        // Loaded once per activity; nothing here reloads it after it has been shown.
        this.rewardedAd.loadAd();
    }

    /**
     * Confirmation step between the slide and the ad. Download closes it, shows the loading dialog
     * and starts showRewardedAd. Cancel only closes it, leaving the preview so the user can slide
     * again.
     */
    public void showRewardDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_reward);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.download_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                loadingDialog.show();
                showRewardedAd();
            }
        });
        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Width is 80% of the screen, so 1080 px gives 864 px; height wraps content.
        dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is laid out under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // With the transparent bar colors below, the preview fills the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // A missing or empty name finishes before any view or ad setup, leaving callView,
        // loadingDialog and rewardedAd null.
        this.dataName = getIntent().getStringExtra("data_name");
        if (this.dataName == null || this.dataName.isEmpty()) {
            finish();
            return;
        }
        this.callView = new CallScreenView(this);
        setContentView(this.callView);
        this.loadingDialog = new LoadingDialog(this);
        // Both reward sources start loading here, before the first slide, so they have time to
        // become ready.
        initIronSourceReward();
        initMaxRewardedAd();
    }

    // Preview of the selected call screen with a slider to apply it.
    class CallScreenView extends RelativeLayout {
        /**
         * Built with this view and dataName; the activity forwards its lifecycle events to it.
         */
        private final LifecycleController controller;

        public CallScreenView(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            this.controller = new LifecycleController(this, dataName);
            // All sizes scale with screen width. For 1080 px: margin 1080/25 = 43, icon
            // 1080*15/100 = 162, and a top offset of 1080*13/100 = 140 plus the status bar height.
            int screenWidthPx = PermissionUtil.getScreenWidth(context);
            int margin = screenWidthPx / 25;
            int iconSize = (screenWidthPx * 15) / 100;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.ic_launcher_round);
            // The id lets the text column be placed relative to the icon.
            imageView.setId(100);
            TextW textView = new TextW(context);
            textView.setFontStyle(600, 6.3f);
            textView.setTextColor(Color.WHITE);
            textView.setText(R.string.app_name);
            TextW isCalling = new TextW(context);
            isCalling.setFontStyle(400, 3.8f);
            isCalling.setTextColor(Color.WHITE);
            isCalling.setText(R.string.is_calling);
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
            // The icon sits at the end edge, which is the right side in left-to-right layouts.
            imgParams.addRule(ALIGN_PARENT_END);
            imgParams.setMargins(0, ((screenWidthPx * 13) / 100) + DeviceUtil.getStatusBarHeight(context), margin, 0);
            addView(imageView, imgParams);
            LinearLayout container = new LinearLayout(context);
            container.setId(456456);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER_VERTICAL);
            container.setPadding(margin, 0, margin, 0);
            // The height equals the icon size so the two lines center vertically beside it.
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, iconSize);
            containerParams.setMargins(0, ((screenWidthPx * 13) / 100) + DeviceUtil.getStatusBarHeight(context), 0, 0);
            // START_OF keeps the text column in the space before the icon, which the icon's id
            // makes possible.
            containerParams.addRule(START_OF, imageView.getId());
            addView(container, containerParams);
            container.addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Small gap between the two lines: 1080/200 = 5 px.
            secondParams.setMargins(0, screenWidthPx / 200, 0, 0);
            container.addView(isCalling, secondParams);
            SlideToApplyView actionSlideView = new SlideToApplyView(context);
            actionSlideView.setViewRoot(this);
            actionSlideView.setContentTextSlide(R.string.slide_to_apply);
            actionSlideView.setActionScreenResult(new SlideListener() {
                @Override
                public void onSlideStart() {
                }

                @Override
                public void onSlideComplete() {
                    // Finishing the slide does not apply the theme itself; it only opens the
                    // reward dialog.
                    showRewardDialog();
                }
            });
            // Slider height is 21.2% of the width, so 1080 px gives (int) 228.96 = 228 px.
            RelativeLayout.LayoutParams slideParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (screenWidthPx * 21.2f / 100));
            // The bottom margin clears the navigation bar plus _20sdp.
            slideParams.addRule(ALIGN_PARENT_BOTTOM);
            // Side margin is one eighth of the width: 135 px on a 1080 px screen.
            int sideMargin = screenWidthPx / 8;
            slideParams.setMargins(sideMargin, 0, sideMargin, DeviceUtil.getNavigationBarHeight(context) + getResources().getDimensionPixelSize(R.dimen._20sdp));
            addView(actionSlideView, slideParams);
        }

        public LifecycleController getController() {
            return this.controller;
        }
    }

    @Override
    protected void onDestroy() {
        // Both null checks cover the early finish in onCreate, where neither the ad nor the view
        // was created.
        if (this.rewardedAd != null) {
            this.rewardedAd.destroy();
        }
        if (this.callView != null) {
            this.callView.getController().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.callView.getController().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.callView.getController().onResume();
    }

}
