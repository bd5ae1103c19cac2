/*
 * Receives the result of the storage permission request that OneFragment starts on a share tap. On
 * grant it asks the presenter to download the tapped quotation's picture; on denial it shows a
 * dialog. Both paths act only for request code 100.
 */
package cn.zalmerix.lovequotations.ui.fragment;

import cn.zalmerix.lovequotations.R;

import android.support.v7.app.AlertDialog;

import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

final class SharePermissionCallback implements PermissionListener {

    /**
     * Index into the fragment's quotations list, captured when the share button was tapped.
     */
    final int position;

    final OneFragment fragment;

    SharePermissionCallback(OneFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onSucceed(int requestCode, List<String> grantPermissions) {
        if (requestCode == 100) {
            fragment.getPresenter().downloadImage(fragment.quotations.get(position).t.pic);
        }
    }

    @Override
    public final void onFailed(int requestCode, List<String> deniedPermissions) {
        if (requestCode == 100) {
            new AlertDialog.Builder(fragment.getContext())
                    .setMessage(fragment.getString(R.string.permission_fail))
                    .setPositiveButton(fragment.getString(R.string.ok), null)
                    .create()
                    .show();
        }
    }
}
