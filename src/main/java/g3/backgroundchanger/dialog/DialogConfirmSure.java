/*
 * Shows a yes/no dialog with the confirm-sure message; only yes calls the listener's
 * onContinueListener, while no, like any other way out, just closes it.
 */
package g3.backgroundchanger.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import g3.backgroundchanger.R;
import lib.mylibutils.OnContinueListener;

/** Asks "Are you sure?": yes runs the listener, no only closes. */
public class DialogConfirmSure {
    private final Activity activity;

    public DialogConfirmSure(Activity activity) {
        this.activity = activity;
    }

    public void show(OnContinueListener onYes) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.txt_confirm_sure)
                .setPositiveButton(R.string.txt_yes, (dialog, which) -> onYes.onContinueListener())
                .setNegativeButton(R.string.txt_no, null)
                .show();
    }
}
