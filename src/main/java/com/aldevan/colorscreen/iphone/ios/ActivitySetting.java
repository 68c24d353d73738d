package com.aldevan.colorscreen.iphone.ios;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.aldevan.colorscreen.iphone.ios.meme.LanguageActivity;
import com.aldevan.colorscreen.iphone.ios.rm.nativenew.ViewNative;

import base.BaseActivity;
import dialogs.ConfirmDialog;
import dialogs.RateDialog;
import utils.PermissionUtil;
import utils.ShareUtil;
import ads.AdManager;
import callback.AdCallback;

@SuppressLint("ResourceType")
public class ActivitySetting extends BaseActivity implements View.OnClickListener {

    private void openFakeCall() {
        // The fake call screen draws over other apps, so ask for that permission first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionUtil.canDrawOverlays(this)) {
            // Confirming only opens the system overlay-permission page for this package; nothing
            // here launches the fake call afterwards, so the user taps the entry again once
            // permission is granted.
            new ConfirmDialog(this, R.string.draw_other_apps, R.string.draw_other_content, R.string.ok, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
                }
            }).show();
        } else {
            // This branch runs below Android 10, or when overlay permission is already held; the
            // screen opens once the interstitial closes or fails.
            launchWithAd(new Intent(this, ActivityFakeCall.class));
        }
    }

    private void openAssistStore(Dialog dialog, View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dynamicisland.iphonepro.ios")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dynamicisland.iphonepro.ios")));
        }
        // The dialog closes only after one of the two intents has been started.
        dialog.dismiss();
    }

    private static void dismissAssistDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Same store-link fallback as openAssistStore, but for the control dialog's fixed package id.
     */
    private void openControlStore(Dialog dialog, View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.appleios.controlcenter")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.appleios.controlcenter")));
        }
        dialog.dismiss();
    }

    private static void dismissControlDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * One dialog serves both the launcher and lock-screen promotions: isLauncher picks both the
     * layout and the package id that the download button opens.
     */
    private void showIosThemeDialog(boolean isLauncher) {
        final String packageId = isLauncher ? "com.ioslauncher.sampleios" : "com.notificationsios.lockscreenios";
        Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.setContentView(isLauncher ? R.layout.launcher_ios_dialog : R.layout.lockscreen_ios_dialog);
        // A transparent window background lets the layout's own shape show instead of the theme's
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.download_button).setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.cancel_button).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // The width is set after show() to 90% of the screen width, so a 1080 px wide screen gives
        // 972 px; the height wraps the content.
        dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Starts the intent after the interstitial closes or fails to show. onAdSkipped is empty, so
     * when the ad manager skips, no screen opens from this tap.
     */
    private void launchWithAd(Intent intent) {
        AdManager.getInstance().showInterstitial(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                startActivity(intent);
            }

            @Override
            public void onAdFailed() {
                startActivity(intent);
            }

            @Override
            public void onAdSkipped() {
            }
        });
    }

    /**
     * Same dialog pattern as showIosThemeDialog, with a fixed layout and store handlers.
     */
    private void showAssistDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ios_dialog_assist);
        dialog.findViewById(R.id.download_button).setOnClickListener(v -> openAssistStore(dialog, v));
        dialog.findViewById(R.id.cancel_button).setOnClickListener(v -> dismissAssistDialog(dialog, v));
        dialog.show();
        dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void showControlDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ios_dialog_control);
        dialog.findViewById(R.id.download_button).setOnClickListener(v -> openControlStore(dialog, v));
        dialog.findViewById(R.id.cancel_button).setOnClickListener(v -> dismissControlDialog(dialog, v));
        dialog.show();
        dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        // Each id registered in onCreate maps to exactly one action; any other id falls through
        // and does nothing.
        int id = view.getId();
        if (id == R.id.launcherios) {
            showIosThemeDialog(true);
        } else if (id == R.id.pressAssitiOS) {
            showAssistDialog();
        } else if (id == R.id.lockscreenios) {
            showIosThemeDialog(false);
        } else if (id == R.id.pressControliOS) {
            showControlDialog();
        } else if (id == R.id.item_style) {
            launchWithAd(new Intent(this, ActivityStyle.class));
        } else if (id == R.id.item_recorder_list) {
            launchWithAd(new Intent(this, ActivityRecorder.class));
        } else if (id == R.id.item_fake_call) {
            openFakeCall();
        } else if (id == R.id.item_more_app) {
            ShareUtil.openMoreApps(this);
        } else if (id == R.id.item_rate_app) {
            new RateDialog(this).show();
        } else if (id == R.id.item_share_app) {
            ShareUtil.shareApp(this);
        } else if (id == R.id.item_policy) {
            ShareUtil.openUrl(this, "https://privacy-policy.example");
        } else if (id == R.id.item_feedback) {
            ShareUtil.sendFeedback(this);
        } else if (id == R.id.back_icon) {
            onBackPressed();
        } else if (id == R.id.item_language) {
            // The language screen opens directly, without the interstitial path, with key_first
            // set to false.
            Intent intent = new Intent(this, LanguageActivity.class);
            intent.putExtra("key_first", false);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.launcherios).setOnClickListener(this);
        findViewById(R.id.pressAssitiOS).setOnClickListener(this);
        findViewById(R.id.lockscreenios).setOnClickListener(this);
        findViewById(R.id.pressControliOS).setOnClickListener(this);
        findViewById(R.id.item_style).setOnClickListener(this);
        findViewById(R.id.item_recorder_list).setOnClickListener(this);
        findViewById(R.id.item_fake_call).setOnClickListener(this);
        findViewById(R.id.item_more_app).setOnClickListener(this);
        findViewById(R.id.item_rate_app).setOnClickListener(this);
        findViewById(R.id.item_share_app).setOnClickListener(this);
        findViewById(R.id.item_policy).setOnClickListener(this);
        findViewById(R.id.item_feedback).setOnClickListener(this);
        findViewById(R.id.back_icon).setOnClickListener(this);
        findViewById(R.id.item_language).setOnClickListener(this);
        // The view with id view_native must be a ViewNative in activity_setting, since the result
        // is assigned to that type.
        ViewNative nativeView = findViewById(R.id.view_native);
        nativeView.setActivity(this);
    }

}
