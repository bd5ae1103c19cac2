/*
 * FragmentPagerAdapter over a fixed list of BaseFragment tabs. The page count and the pages come
 * straight from the list, and each title is taken from the R.array.item string array at the same
 * index.
 */
package cn.zalmerix.lovequotations.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.ui.base.BaseFragment;

import java.util.List;

/**
 * The main screen's tabs: one fragment a page, titled from the item array.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;
    private final Context context;

    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array is read again on every call and must have at least as many entries as there
        // are fragments; otherwise a title lookup throws ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.item)[position];
    }
}
