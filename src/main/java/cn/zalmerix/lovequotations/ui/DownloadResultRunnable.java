/*
 * Runnable that maps a download result code to one string resource and shows the text through
 * QuotationDetailActivity.showMessageDialog, passing the activity as both arguments.
 */
package cn.zalmerix.lovequotations.ui;

import cn.zalmerix.lovequotations.R;

import java.io.File;

/**
 * Shows the download outcome in a dialog, run 1 s after the presenter reports it.
 */
final class DownloadResultRunnable implements Runnable {

    final QuotationDetailActivity activity;
    final int result;
    final File file;

    DownloadResultRunnable(QuotationDetailActivity activity, int result, File file) {
        this.activity = activity;
        this.result = result;
        this.file = file;
    }

    // result: 0 downloaded, 1 file already exists, -1 failed
    @Override
    public final void run() {
        // The screen may have been left during the delay; a dialog can't be shown on it then.
        if (activity.isFinishing()) {
            return;
        }
        String message;
        if (result == 0) {
            // Only the success case uses file, appending its full path to the success text; for
            // the other codes file is not read.
            message = activity.getString(R.string.download_success) + file.getPath();
        } else if (result == 1) {
            message = activity.getString(R.string.file_existed);
        } else {
            // Any code other than 0 or 1, not only -1, ends up here and shows the failure text.
            message = activity.getString(R.string.download_fail);
        }
        QuotationDetailActivity.showMessageDialog(activity, activity, message);
    }
}
