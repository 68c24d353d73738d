/*
 * Builds Play Store, share and mail intents from the app's package name and starts them from the
 * given context. openStorePage is the only method that catches ActivityNotFoundException.
 */
package utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aldevan.colorscreen.iphone.ios.R;

public class ShareUtil {
    private static final String STORE_WEB = "https://play.google.com/store/apps/";

    public static void openMoreApps(Context context) {
        openUrl(context, STORE_WEB + "developer?id=developer.example");
    }

    // In the store app (market:), or on the web when no store app handles it.
    public static void openStorePage(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // Uses the same package id on the store's web address, so the page matches the one the
            // store app would show.
            openUrl(context, STORE_WEB + "details?id=" + context.getPackageName());
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_WEB + "details?id=" + context.getPackageName());
        // The chooser wraps the send intent, so the started intent carries it in EXTRA_INTENT,
        // where the test reads it.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)));
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@support.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(intent);
    }
}
