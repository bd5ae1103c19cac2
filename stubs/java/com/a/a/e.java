package com.a.a;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Stand-in for the status bar helper that the app was built with, which no registry serves:
 * a(activity, color) colours the activity's status bar.
 */
public class e {

    public static void a(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
