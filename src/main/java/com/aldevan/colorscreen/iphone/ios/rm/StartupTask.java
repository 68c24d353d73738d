/*
 * Constructing one asks AdManager to preload an interstitial.
 */
package com.aldevan.colorscreen.iphone.ios.rm;

import android.app.Activity;

import ads.AdManager;

// The splash starts it once the permissions are granted.
public class StartupTask {

    public StartupTask(Activity activity) {
        AdManager.getInstance().preloadInterstitial();
    }
}
