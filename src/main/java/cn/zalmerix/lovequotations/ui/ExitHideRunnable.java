/*
 * Runnable that first sets MainActivity's exitLayout to GONE and only then calls showExitDialog,
 * so the overlay is gone before the prompt appears.
 */
package cn.zalmerix.lovequotations.ui;

import android.view.View;

/**
 * Hides the exit overlay that the back key showed and asks whether to leave.
 */
final class ExitHideRunnable implements Runnable {

    final MainActivity activity;

    ExitHideRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.exitLayout.setVisibility(View.GONE);
        MainActivity.showExitDialog(activity);
    }
}
