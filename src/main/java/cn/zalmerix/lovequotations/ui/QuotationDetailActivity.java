/*
 * Shows a swipeable pager of quotations, each page an image and a title, and loads more as the
 * user reaches the end. initViews reads the list, tapped position, page number and type from the
 * launching intent, builds one view per quotation that has content, and opens at the tapped entry.
 * Reaching the last page asks QuotationPresenter for the next page; showQuotations appends the
 * result to both the quotation list and the page views, which must stay index-aligned for copy to
 * take the right title.
 */
package cn.zalmerix.lovequotations.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.sdk.Analytics;
import cn.zalmerix.lovequotations.util.ToastUtils;
import cn.zalmerix.lovequotations.bean.MyQuotations;
import cn.zalmerix.lovequotations.ui.adapter.QuotationPagerAdapter;
import cn.zalmerix.lovequotations.ui.base.BaseActivity;
import cn.zalmerix.lovequotations.ui.base.BasePresenter;
import cn.zalmerix.lovequotations.ui.presenter.QuotationPresenter;
import cn.zalmerix.lovequotations.ui.view.QuotationsPagingView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuotationDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, QuotationsPagingView {


    @BindView(R.id.quotations_detail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.quotations_detail_viewPaper)
    ViewPager viewPager;

    @BindView(R.id.quotations_detail_banner)
    RelativeLayout adView;

    /**
     * Index into both quotations and pageViews: set from the intent, remapped once empty entries
     * are dropped, then kept equal to the selected page.
     */
    int currentPosition;
    /**
     * Last page number requested; starts from the intent's page extra, default 0, and rises by one
     * each time the last page is selected.
     */
    private int page;
    private int type;
    private ProgressDialog loadingDialog;


    private List<View> pageViews = new ArrayList<>();
    private QuotationPagerAdapter pagerAdapter;
    List<MyQuotations> quotations;

    /**
     * The OK button has no listener, so pressing it only dismisses the dialog.
     */
    static void showMessageDialog(QuotationDetailActivity activity, Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(activity.getString(R.string.ok), null).create()
                .show();
    }

    /**
     * onPageSelected casts getPresenter() to QuotationPresenter, which holds because of the
     * presenter created here.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new QuotationPresenter();
    }


    @OnClick({R.id.quotations_detail_copy_layout, R.id.quotations_detail_share_layout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.quotations_detail_share_layout:
                Analytics.trackShareClick();
                // Permission request code 100; the outcome goes to SharePermissionAction.
                AndPermission.with(this)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .requestCode(100)
                        .callback(new SharePermissionAction(this))
                        .start();
                break;
            case R.id.quotations_detail_copy_layout:
                Analytics.trackCopyClick();
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Takes the title at currentPosition, which is right only while quotations and
                // pageViews share indexes.
                ClipData clipData = ClipData.newPlainText("RomanticLoveMsg", quotations.get(currentPosition).t.title);
                cmb.setPrimaryClip(clipData);
                new Handler().postDelayed(
                        new CopyToastRunnable(this), 1000);
                break;
            default:
                break;
        }


    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_quotation_detail;
    }

    @Override
    public final Toolbar createToolbar() {
        return toolbar;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.detail_info);
    }

    @Override
    public final void initViews() {
        Analytics.trackPageView();
        quotations = (List<MyQuotations>) getIntent().getSerializableExtra("data");
        currentPosition = getIntent().getIntExtra("position", 0);
        page = getIntent().getIntExtra("page", 0);
        type = getIntent().getIntExtra("type", 1);


        // position counts the ad entries of the tab's list, which buildPageViews drops.
        MyQuotations tapped = quotations.get(currentPosition);
        pageViews.addAll(buildPageViews(quotations));
        // Example: entries [A, ad, B] with position 2 point at B; after the ad is dropped the list
        // is [A, B] and indexOf gives 1.
        currentPosition = quotations.indexOf(tapped);

        pagerAdapter = new QuotationPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);

        // Shown in onPageSelected when a load starts and dismissed in showQuotations; not
        // cancelable, so it stays up until results arrive.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(false);

        Analytics.showBannerAd(adView);

    }

    /**
     * Builds one page per entry whose t is non-null, in list order. Entries with null t are
     * collected and removed from the field quotations only after the loop, because in initViews
     * the loop iterates that same list and removing during a for-each would throw. Any exception
     * is printed and the views built so far are returned.
     */
    private List<View> buildPageViews(List<MyQuotations> list) {
        List<View> pageViews = new ArrayList<>();
        List<MyQuotations> remove = new ArrayList<>();
        if (null != list) {
            try {
                for (MyQuotations quotations:list){
                    if (null != quotations.t) {
                        View item = LayoutInflater.from(this).inflate(R.layout.item_quotations_detail, null);
                        ImageView picImage = item.findViewById(R.id.item_quotations_detail_img);
                        TextView titleText = item.findViewById(R.id.item_quotations_detail_title);
                        // Glide loads the picture as a bitmap into an ItemImageTarget bound to
                        // this page's image view.
                        Glide.with(this).asBitmap().load(quotations.t.pic).into(new ItemImageTarget(QuotationDetailActivity.this, picImage));
                        titleText.setText(quotations.t.title);
                        pageViews.add(item);
                    }else {
                        remove.add(quotations);
                    }
                }

                // entries without content are dropped from the shared list
                for (MyQuotations myQuotations:remove){
                    quotations.remove(myQuotations);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return pageViews;
    }

    @Override
    public final void showQuotations(List<MyQuotations> data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The dialog is dismissed either way; an empty result shows only the failure toast and
        // page stays raised, e.g. if page 3 returns nothing the next request is page 4.
        if (data.size() > 0) {

            // Appended before buildPageViews runs, so its removal of null-t entries also trims
            // them from quotations and both lists grow by the same count.
            quotations.addAll(data);

            pageViews.addAll(buildPageViews(data));

            pagerAdapter.notifyDataSetChanged();

            ToastUtils.show(this, getString(R.string.loading_success));

        } else {
            ToastUtils.show(this, getString(R.string.loading_fail));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Fires each time the final index is selected, e.g. with 10 entries selecting index 9
        // requests page + 1.
        if (position == quotations.size() - 1) {
            page = page + 1;
            ((QuotationPresenter) getPresenter()).loadQuotations(page, type);
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The result and file reach DownloadResultRunnable one second later rather than at once.
     */
    @Override
    public final void showDownloadResult(int result, File file) {
        new Handler().postDelayed(
                new DownloadResultRunnable(this, result, file), 1000);
    }
}
