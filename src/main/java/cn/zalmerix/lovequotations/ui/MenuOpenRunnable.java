/*
 * Runnable that opens MainActivity's mDrawerLayout from the start edge, which GravityCompat maps
 * to left or right according to the layout direction.
 */
package cn.zalmerix.lovequotations.ui;

import android.support.v4.view.GravityCompat;

final class MenuOpenRunnable implements Runnable {

    final MainActivity activity;

    MenuOpenRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mDrawerLayout.openDrawer(GravityCompat.START);
    }
}
