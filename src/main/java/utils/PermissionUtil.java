/*
 * Permission, overlay and screen-size checks used across the screens.
 */
package utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class PermissionUtil {
    // What a call screen app needs before it starts.
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public static boolean needsPermissions(Context context) {
        // True while READ_PHONE_STATE is not granted; ActivityRequestPermission uses it to decide
        // whether to restart the splash.
        return context.checkSelfPermission(PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
