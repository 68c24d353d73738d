/*
 * Passes the rate texts to ConfirmDialog. On confirm it calls ShareUtil.openStorePage, which falls
 * back to the web page when no store app handles the link.
 */
package dialogs;

import android.content.Context;

import com.aldevan.colorscreen.iphone.ios.R;

import utils.ShareUtil;

// Asks for a rating, which leads to this app's store page.
public class RateDialog extends ConfirmDialog {

    public RateDialog(Context context) {
        super(context, R.string.rate_app, R.string.rate_message, R.string.rate, () -> ShareUtil.openStorePage(context));
    }
}
