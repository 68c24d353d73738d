/*
 * Lists the theme names from R.array.themes; a tap opens ActivityShowVideo with the tapped name as
 * the data_name extra.
 */
package com.aldevan.colorscreen.iphone.ios;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

public class ActivityStyle extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] themes = getResources().getStringArray(R.array.themes);
        showList(themes, position -> startActivity(new Intent(this, ActivityShowVideo.class).putExtra("data_name", themes[position])));
    }
}
