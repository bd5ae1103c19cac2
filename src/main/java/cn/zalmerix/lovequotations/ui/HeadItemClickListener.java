/*
 * Item listener for the head icon grid that rewrites borderWidth on every entry, stores the tapped
 * index in userInfo.headNum, and then redraws the list.
 */
package cn.zalmerix.lovequotations.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Picks the tapped head icon: it alone gets the border of 8, and its index becomes headNum.
 */
final class HeadItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final EditNicknameOrHeadActivity activity;

    HeadItemClickListener(EditNicknameOrHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < activity.headItems.size(); i++) {
            // For example, tapping position 3 sets index 3 to 8 and every other entry, including
            // the earlier choice, to 0.
            activity.headItems.get(i).borderWidth = i == position ? 8 : 0;
        }
        activity.userInfo.headNum = position;
        adapter.notifyDataSetChanged();
    }
}
