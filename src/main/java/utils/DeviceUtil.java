/*
 * Static helpers over the private preferences file "device" and the system dimension resources.
 * Saves use apply, so later reads in the process see the new value at once.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldevan.colorscreen.iphone.ios.R;

// The saved language and theme, and the system bars' heights.
public class DeviceUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    // The chosen language's code, or "" before one is chosen.
    public static String getLanguage(Context context) {
        return prefs(context).getString("language", "");
    }

    public static void saveLanguage(Context context, String language) {
        prefs(context).edit().putString("language", language).apply();
    }

    public static void saveTheme(Context context, String theme) {
        prefs(context).edit().putString("theme", theme).apply();
    }

    // The applied theme, or the first one before any is applied.
    public static String getTheme(Context context) {
        // The default reads the themes array, so that array must not be empty. The returned name
        // also serves LifecycleController as a raw resource name.
        return prefs(context).getString("theme", context.getResources().getStringArray(R.array.themes)[0]);
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    private static int systemDimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension; 0 pixels is then
        // returned instead of a lookup that would throw.
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
