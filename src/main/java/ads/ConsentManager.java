/*
 * Stores the user's ad consent in the private preferences file "consent" under the key "granted",
 * and asks through a dialog only while that key is absent. canRequestAds reads the stored answer
 * and treats no answer as no. requestConsent reports GRANTED or DECLINED to the listener, either
 * at once or after a button tap through answer, which saves before it calls back.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.aldevan.colorscreen.iphone.ios.R;

import java.util.function.Consumer;

import consent.ConsentResult;

// Asks once for ad consent and keeps the answer. One per process, holding the application context.
public class ConsentManager {
    private static ConsentManager instance;
    private final Context context;
    private final SharedPreferences prefs;

    private ConsentManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static synchronized ConsentManager getInstance(Context context) {
        // A caller with a different application context gets a fresh instance bound to that
        // context; the answer itself lives in preferences, so it survives the swap.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean canRequestAds() {
        return prefs.getBoolean("granted", false);
    }

    // Answers at once when the user answered before; else a dialog that can't be cancelled asks.
    public void requestConsent(Activity activity, Consumer<ConsentResult> listener) {
        if (prefs.contains("granted")) {
            listener.accept(canRequestAds() ? ConsentResult.GRANTED : ConsentResult.DECLINED);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (dialog, which) -> answer(ConsentResult.GRANTED, listener))
                .setNegativeButton(R.string.decline, (dialog, which) -> answer(ConsentResult.DECLINED, listener))
                .show();
    }

    private void answer(ConsentResult result, Consumer<ConsentResult> listener) {
        // The value is saved before the listener runs, so code in the listener already sees the
        // new answer through canRequestAds.
        prefs.edit().putBoolean("granted", result == ConsentResult.GRANTED).apply();
        listener.accept(result);
    }
}
