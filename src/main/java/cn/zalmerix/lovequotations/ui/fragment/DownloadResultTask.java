package cn.zalmerix.lovequotations.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import cn.zalmerix.lovequotations.R;

import java.io.File;

/**
 * Shows the download outcome as a dialog, run 1 s after the presenter reports it.
 */
final class DownloadResultTask implements Runnable {

    final int resultType;
    final Fragment fragment;
    final File file;

    DownloadResultTask(Fragment fragment, int resultType, File file) {
        this.fragment = fragment;
        this.resultType = resultType;
        this.file = file;
    }

    // resultType: 0 downloaded, 1 file already exists, -1 failed
    @Override
    public final void run() {
        // file is read only for code 0; the failure path passes null. The fragment may have left
        // its screen during the delay; then there is nothing to show on.
        if (!fragment.isAdded()) {
            return;
        }
        if (resultType == 0) {
            new AlertDialog.Builder(fragment.getContext())
                    .setMessage(fragment.getString(R.string.download_success) + file.getPath())
                    .setPositiveButton(fragment.getString(R.string.ok), null)
                    .create()
                    .show();
        } else if (resultType == 1) {
            new AlertDialog.Builder(fragment.getContext())
                    .setMessage(fragment.getString(R.string.file_existed))
                    .setPositiveButton(fragment.getString(R.string.ok), null)
                    .create()
                    .show();
        } else if (resultType == -1) {
            new AlertDialog.Builder(fragment.getContext())
                    .setMessage(fragment.getString(R.string.download_fail))
                    .setPositiveButton(fragment.getString(R.string.ok), null)
                    .create()
                    .show();
        }
    }
}
