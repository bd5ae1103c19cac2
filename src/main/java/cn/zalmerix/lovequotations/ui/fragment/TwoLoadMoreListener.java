/*
 * Load-more listener for TwoFragment: each request from the adapter raises the fragment's page
 * counter and asks the presenter for that page, so after page 0 the requests go 1, 2, 3.
 */
package cn.zalmerix.lovequotations.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class TwoLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final TwoFragment fragment;

    TwoLoadMoreListener(TwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        // The page is advanced before the request, so the presenter receives the next page index.
        fragment.page++;
        fragment.getPresenter().loadQuotations(fragment.page);
    }
}
