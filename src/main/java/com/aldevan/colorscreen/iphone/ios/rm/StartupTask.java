package com.aldevan.colorscreen.iphone.ios.rm;

import android.app.Activity;

import ads.AdManager;
import utils.PermissionUtil;

public class StartupTask {

    public StartupTask(Activity activity) {
        if (!PermissionUtil.needsPermissions(activity)) {
            AdManager.getInstance().preloadInterstitial();
        }
    }
}
