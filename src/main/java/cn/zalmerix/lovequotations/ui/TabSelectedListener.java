/*
 * Tab listener that copies the newly selected tab's position into MainActivity.tabIndex. The
 * unselect and reselect callbacks do nothing, so tapping the current tab again leaves tabIndex
 * unchanged.
 */
package cn.zalmerix.lovequotations.ui;

import android.support.design.widget.TabLayout;

/**
 * Keeps the index of the selected tab in MainActivity.tabIndex.
 */
final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final MainActivity activity;

    TabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        activity.tabIndex = tab.getPosition();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
