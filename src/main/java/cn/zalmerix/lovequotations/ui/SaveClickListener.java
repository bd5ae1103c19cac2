/*
 * Debounced click listener, created with EditNicknameOrHeadActivity_ViewBinding, that calls the
 * activity's no-argument click() and does not pass the tapped view on.
 */
package cn.zalmerix.lovequotations.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Hands a click that EditNicknameOrHeadActivity_ViewBinding hooked up on to the target's click().
 */
final class SaveClickListener extends DebouncingOnClickListener {

    final EditNicknameOrHeadActivity target;

    SaveClickListener(EditNicknameOrHeadActivity_ViewBinding binding, EditNicknameOrHeadActivity target) {
        this.target = target;
    }

    @Override
    public final void doClick(View v) {
        target.click();
    }
}
