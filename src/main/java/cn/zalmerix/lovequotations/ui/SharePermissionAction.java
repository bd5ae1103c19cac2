/*
 * Permission listener for the detail screen. When the permission is granted, it asks the
 * QuotationPresenter to save the picture of the quotation at currentPosition. When it is denied,
 * it shows permission_fail in a message dialog.
 */
package cn.zalmerix.lovequotations.ui;

import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.ui.presenter.QuotationPresenter;

import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * Permission result for saving the picture of the page shown when the result arrives.
 */
final class SharePermissionAction implements PermissionListener {

    final QuotationDetailActivity activity;

    SharePermissionAction(QuotationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSucceed(int requestCode, List<String> grantPermissions) {
        // Results for any request code other than 100 are ignored in both callbacks.
        if (requestCode == 100) {
            ((QuotationPresenter) activity.getPresenter())
                    .downloadImage(activity.quotations.get(activity.currentPosition).t.pic);
        }
    }

    @Override
    public final void onFailed(int requestCode, List<String> deniedPermissions) {
        if (requestCode == 100) {
            QuotationDetailActivity.showMessageDialog(activity, activity, activity.getString(R.string.permission_fail));
        }
    }
}
