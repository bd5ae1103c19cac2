/*
 * Button listener for the exit dialog: whatever button index arrives, onClick only dismisses that
 * dialog, so MainActivity keeps running.
 */
package cn.zalmerix.lovequotations.ui;

import android.content.DialogInterface;

/**
 * The exit dialog's cancel button: closes the dialog and the app stays.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
