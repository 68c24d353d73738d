/*
 * An AlertDialog whose title, message and confirm text come from string resource ids. The confirm
 * button calls the listener, and the cancel button only dismisses the dialog.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog extends AlertDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(Context context, int title, int message, int confirm, ConfirmListener listener) {
        super(context);
        setTitle(title);
        setMessage(context.getString(message));
        setButton(BUTTON_POSITIVE, context.getString(confirm), (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }
}
