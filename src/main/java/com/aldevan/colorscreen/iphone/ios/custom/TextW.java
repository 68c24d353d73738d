/*
 * A TextView whose text size follows the screen width instead of scaled points.
 */
package com.aldevan.colorscreen.iphone.ios.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import utils.PermissionUtil;

public class TextW extends TextView {

    public TextW(Context context) {
        super(context);
    }

    // size is in percent of the screen width.
    public void setFontStyle(int weight, float size) {
        setTypeface(Typeface.create(Typeface.DEFAULT, weight, false));
        // For example, on a screen 1080 pixels wide, a size of 5 gives 1080 * 5 / 100 = 54 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, PermissionUtil.getScreenWidth(getContext()) * size / 100);
    }
}
