/*
 * Lists language names from R.array.language_names and saves the code at the same position in
 * R.array.language_codes, so both arrays must keep the same order. A tap saves the code, starts
 * the next screen or screens, and finishes this one.
 */
package com.aldevan.colorscreen.iphone.ios.meme;

import android.content.Intent;
import android.os.Bundle;

import com.aldevan.colorscreen.iphone.ios.ActivitySetting;
import com.aldevan.colorscreen.iphone.ios.MainActivity;
import com.aldevan.colorscreen.iphone.ios.R;

import base.BaseActivity;
import utils.DeviceUtil;

// On first run (key_first absent or true) the main screen follows; from Settings (key_first
// false) the main screen and Settings open again, in the new language.
public class LanguageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] codes = getResources().getStringArray(R.array.language_codes);
        showList(getResources().getStringArray(R.array.language_names), position -> {
            DeviceUtil.saveLanguage(this, codes[position]);
            // CLEAR_TOP finishes any screens above a main screen already in the task, so Back does
            // not lead back to them.
            Intent main = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (getIntent().getBooleanExtra("key_first", true)) {
                startActivity(main);
            } else {
                // Settings is started on top of the new main screen, so Back from settings returns
                // to the main screen.
                startActivities(new Intent[]{main, new Intent(this, ActivitySetting.class)});
            }
            finish();
        });
    }
}
