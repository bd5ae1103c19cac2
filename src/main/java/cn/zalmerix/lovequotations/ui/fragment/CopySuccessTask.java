package cn.zalmerix.lovequotations.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import cn.zalmerix.lovequotations.R;

/**
 * Shows the copy confirmation; posted with a 1 s delay after the clip is set.
 */
final class CopySuccessTask implements Runnable {

    final Fragment fragment;

    CopySuccessTask(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The fragment may have left its screen during the delay; then there is nothing to show on.
        if (!fragment.isAdded()) {
            return;
        }
        new AlertDialog.Builder(fragment.getContext())
                .setMessage(fragment.getString(R.string.copy_success))
                .setPositiveButton(fragment.getString(R.string.ok), null)
                .create()
                .show();
    }
}
