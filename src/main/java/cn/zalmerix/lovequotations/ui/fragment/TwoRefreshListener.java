/*
 * Swipe-refresh listener for TwoFragment that resets the page counter to 0 and reloads that page
 * through the presenter, so the list starts over from the first page.
 */
package cn.zalmerix.lovequotations.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class TwoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TwoFragment fragment;

    TwoRefreshListener(TwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Load-more stays off during a refresh; showQuotations turns it back on for a full page 0.
        fragment.adapter.setEnableLoadMore(false);
        fragment.page = 0;
        fragment.getPresenter().loadQuotations(fragment.page);
    }
}
