/*
 * Button listener for the exit dialog that calls finish on MainActivity, whatever button index
 * arrives.
 */
package cn.zalmerix.lovequotations.ui;

import android.content.DialogInterface;

/**
 * The exit dialog's ok button: finishes the main screen.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
