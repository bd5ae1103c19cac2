/*
 * Debounced click listener, created with QuotationDetailActivity_ViewBinding, that passes the
 * tapped view to QuotationDetailActivity.click(View), the same method that CopyClickListener
 * calls.
 */
package cn.zalmerix.lovequotations.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Hands a click that QuotationDetailActivity_ViewBinding hooked up on to the target's click(View).
 */
final class ShareClickListener extends DebouncingOnClickListener {

    final QuotationDetailActivity target;

    ShareClickListener(QuotationDetailActivity_ViewBinding binding, QuotationDetailActivity target) {
        this.target = target;
    }

    @Override
    public final void doClick(View v) {
        target.click(v);
    }
}
