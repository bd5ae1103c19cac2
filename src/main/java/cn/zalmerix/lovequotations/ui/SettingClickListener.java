/*
 * Debounced click listener, created with MainActivity_ViewBinding, that passes the tapped view to
 * MainActivity.click(View), the same method that MenuClickListener calls.
 */
package cn.zalmerix.lovequotations.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Hands a click that MainActivity_ViewBinding hooked up on to the target's click(View).
 */
final class SettingClickListener extends DebouncingOnClickListener {

    final MainActivity target;

    SettingClickListener(MainActivity_ViewBinding binding, MainActivity target) {
        this.target = target;
    }

    @Override
    public final void doClick(View v) {
        target.click(v);
    }
}
