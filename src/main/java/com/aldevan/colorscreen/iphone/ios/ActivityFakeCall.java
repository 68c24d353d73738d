/*
 * Shows a fake incoming call whose background plays the saved theme's clip through
 * LifecycleController; tapping end_call finishes the screen.
 */
package com.aldevan.colorscreen.iphone.ios;

import android.os.Bundle;

import base.BaseActivity;
import preview.LifecycleController;
import utils.DeviceUtil;

// A fake incoming call over the applied theme; the button ends it.
public class ActivityFakeCall extends BaseActivity {
    private LifecycleController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call);
        controller = new LifecycleController(findViewById(R.id.fake_call_root), DeviceUtil.getTheme(this));
        findViewById(R.id.end_call).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // Stops playback so the VideoView lets go of its player along with the screen.
        controller.onDestroy();
        super.onDestroy();
    }
}
