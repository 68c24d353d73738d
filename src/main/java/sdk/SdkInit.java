/*
 * Hands AdManager the application context, so the context outlives any single screen.
 */
package sdk;

import android.content.Context;

import ads.AdManager;

public class SdkInit {

    public static void init(Context context) {
        AdManager.getInstance().init(context.getApplicationContext());
    }
}
