/*
 * Permission listener for sharing in TwoFragment. When the permission is granted, the fragment's
 * presenter downloads the picture of the row at position. When it is denied, permission_fail is
 * shown in an alert with one button.
 */
package cn.zalmerix.lovequotations.ui.fragment;

import cn.zalmerix.lovequotations.R;

import android.support.v7.app.AlertDialog;

import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * Permission result for sharing from the second tab; position is the index from click time.
 */
final class TwoSharePermissionCallback implements PermissionListener {

    final int position;

    final TwoFragment fragment;

    TwoSharePermissionCallback(TwoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onSucceed(int requestCode, List<String> grantPermissions) {
        // Only request code 100 is acted on; results with any other code are dropped in both
        // callbacks.
        if (requestCode == 100) {
            fragment.getPresenter().downloadImage(fragment.quotations.get(position).t.pic);
        }
    }

    @Override
    public final void onFailed(int requestCode, List<String> deniedPermissions) {
        if (requestCode == 100) {
            // The ok button has no listener, so pressing it only dismisses the dialog.
            new AlertDialog.Builder(fragment.getContext())
                    .setMessage(fragment.getString(R.string.permission_fail))
                    .setPositiveButton(fragment.getString(R.string.ok), null)
                    .create()
                    .show();
        }
    }
}
