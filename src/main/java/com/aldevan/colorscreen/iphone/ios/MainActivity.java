/*
 * Wires the main screen's two rows: item_style opens the theme list and item_setting opens
 * settings. Each tap starts a new screen on top and keeps this one under it.
 */
package com.aldevan.colorscreen.iphone.ios;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.item_style).setOnClickListener(v -> startActivity(new Intent(this, ActivityStyle.class)));
        findViewById(R.id.item_setting).setOnClickListener(v -> startActivity(new Intent(this, ActivitySetting.class)));
    }
}
