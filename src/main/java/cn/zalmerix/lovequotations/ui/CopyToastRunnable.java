/*
 * Runnable that shows a short toast through ToastUtils, using the detail activity both as the
 * Context and as the source of the copy_success text.
 */
package cn.zalmerix.lovequotations.ui;

import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.util.ToastUtils;

/**
 * Tells that the quotation was copied; posted with a 1 s delay after the clip is set.
 */
final class CopyToastRunnable implements Runnable {

    final QuotationDetailActivity activity;

    CopyToastRunnable(QuotationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastUtils.show(activity, activity.getString(R.string.copy_success));
    }
}
