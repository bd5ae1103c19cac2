/*
 * BaseQuickAdapter over MyQuotations rows inflated from item_quotations. convert fills each
 * recycled row in one of two ways: for an entry without a quotation it hides the content block;
 * otherwise it shows the title and picture and registers the copy and share child clicks.
 */
package cn.zalmerix.lovequotations.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.bean.MyQuotations;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A tab's list: a row shows a quotation's title and picture with its copy and share views; an
 * ad entry (t is null) shows no quotation.
 */
public class QuotationsAdapter extends BaseQuickAdapter<MyQuotations, BaseViewHolder> {

    private final Context context;

    public QuotationsAdapter(Context context, List<MyQuotations> data) {
        super(R.layout.item_quotations, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuotations item) {
        View content = helper.getView(R.id.item_quotations_content);
        if (item.t == null) {
            // Rows are recycled, so the content must be hidden here and made visible again below
            // explicitly; otherwise a quotation row could reuse a hidden view, or an ad row could
            // show stale text.
            content.setVisibility(View.GONE);
            return;
        }
        content.setVisibility(View.VISIBLE);
        ((TextView) helper.getView(R.id.item_quotations_title)).setText(item.t.title);
        Glide.with(context).load(item.t.pic).into((ImageView) helper.getView(R.id.item_quotations_img));
        helper.addOnClickListener(R.id.item_quotations_copy_layout)
                .addOnClickListener(R.id.item_quotations_share_layout);
    }
}
