/*
 * PagerAdapter over prebuilt views, each of which is added to and removed from the container and
 * also serves as its own page key.
 */
package cn.zalmerix.lovequotations.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The detail screen's pages, one view a quotation.
 */
public class QuotationPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<View> views;

    public QuotationPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view here lets the same view be added again when its page comes back;
        // addView throws if the view still has a parent.
        container.removeView((View) object);
    }
}
