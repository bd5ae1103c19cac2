/*
 * Second paged quotation list, built like OneFragment but with its own layout, presenter, banner
 * and listeners. initViews requests page 0 and wires the adapter over the shared quotations list,
 * load-more and pull-to-refresh; showQuotations replaces the list on page 0 and appends on later
 * pages. Taps on items open the detail screen; copy and share taps go through the clipboard, or
 * through a storage permission request followed by a download. Download outcomes come back through
 * showDownloadResult.
 */
package cn.zalmerix.lovequotations.ui.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.bean.MyQuotations;
import cn.zalmerix.lovequotations.helper.Analytics;
import cn.zalmerix.lovequotations.ui.QuotationDetailActivity;
import cn.zalmerix.lovequotations.ui.adapter.QuotationsAdapter;
import cn.zalmerix.lovequotations.ui.base.BaseFragment;
import cn.zalmerix.lovequotations.ui.presenter.TwoQuotationPresenter;
import cn.zalmerix.lovequotations.ui.view.TwoQuotationsView;
import cn.zalmerix.lovequotations.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TwoFragment extends BaseFragment<TwoQuotationsView,TwoQuotationPresenter> implements TwoQuotationsView,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.two_fragment_refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.two_fragment_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.two_fragment_banner)
    RelativeLayout adView;

    QuotationsAdapter adapter;

    /**
     * Index of the last requested page; the load-more and refresh listeners change it, and
     * showQuotations reads it.
     */
    int page = 0;

    /**
     * Shared with the adapter, so it is changed only in place and never reassigned.
     */
    List<MyQuotations> quotations = new ArrayList<>();

    @Override
    public final TwoQuotationPresenter createPresenter() {
        return new TwoQuotationPresenter();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_two;
    }

    @Override
    protected final void initViews() {
        // Requested before the adapter is created, so the reply must arrive after initViews
        // returns.
        getPresenter().loadQuotations(page);
        adapter = new QuotationsAdapter(getContext(), quotations);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Load-more is requested when 2 items remain below the visible ones.
        adapter.setPreLoadNumber(2);
        adapter.setOnLoadMoreListener(new TwoLoadMoreListener(this), recyclerView);
        refreshLayout.setOnRefreshListener(new TwoRefreshListener(this));
        Analytics.showTwoBanner(adView);
    }

    @Override
    public final void showQuotations(List<MyQuotations> data) {
        // Fewer than 15 entries marks the end of the data; for example, 0 entries from a failed
        // load also end load-more.
        if (data.size() < 15) {
            adapter.loadMoreEnd();
            adapter.setEnableLoadMore(false);
        }
        if (page == 0) {
            refreshLayout.setRefreshing(false);
            // After a refresh, load-more comes back only if page 0 was full, and the old entries
            // are dropped before the new ones go in.
            adapter.setEnableLoadMore(data.size() >= 15);
            quotations.clear();
        } else {
            // Later pages finish the load-more spinner and are appended.
            adapter.loadMoreComplete();
        }
        quotations.addAll(data);
        adapter.notifyDataSetChanged();
        // An empty list is what arrives on failure, so a connection-failure toast is shown.
        if (data.size() == 0) {
            ToastUtils.show(getContext(), getString(R.string.connect_fail));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Analytics.logItemClick();
        // Sends the whole list, the position, the page and type 2, which tells this list apart
        // from OneFragment's type 1.
        startActivity(new Intent(getContext(), QuotationDetailActivity.class)
                .putExtra("data", (ArrayList) quotations)
                .putExtra("position", position)
                .putExtra("page", page)
                .putExtra("type", 2));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.item_quotations_copy_layout:
                Analytics.logCopyClick();
                //复制操作
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // position is the adapter position, which matches an index in quotations because
                // the adapter shows that list.
                ClipData clipData = ClipData.newPlainText("RomanticLoveMsg", quotations.get(position).t.title);
                // The copy dialog is posted 1000 ms later and is skipped if the fragment has been
                // detached by then.
                clipboardManager.setPrimaryClip(clipData);
                //提示
                new Handler().postDelayed(new CopySuccessTask(this), 1000);
                break;
            case R.id.item_quotations_share_layout:
                Analytics.logShareClick();
                // Request code 100 ties the permission result to this request;
                // TwoSharePermissionCallback receives it with the tapped position.
                AndPermission
                        .with(getContext())
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .requestCode(100)
                        .callback(new TwoSharePermissionCallback(this, position))
                        .start();
                break;
        }
    }

    @Override
    public final void showDownloadResult(int type, File file) {
        // The result dialog is posted 1000 ms later and is dropped if the fragment is detached.
        new Handler().postDelayed(new DownloadResultTask(this, type, file), 1000);
    }
}
