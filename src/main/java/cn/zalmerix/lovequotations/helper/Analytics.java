/*
 * Static hooks that the tabs call for banners and click events. Each one only writes a debug line
 * under the Analytics tag and leaves the passed view as it is.
 */
package cn.zalmerix.lovequotations.helper;

import android.util.Log;
import android.view.ViewGroup;

/**
 * Stand-in for the ad and analytics SDK as the tabs use it; that service is not rebuilt here.
 * Events are only logged, banners stay empty, and the list's ad entries get four position ids.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static void showOneBanner(ViewGroup adView) {
        Log.d(TAG, "no banner in the first tab");
    }

    public static void showTwoBanner(ViewGroup adView) {
        Log.d(TAG, "no banner in the second tab");
    }

    public static void logItemClick() {
        Log.d(TAG, "item click");
    }

    public static void logCopyClick() {
        Log.d(TAG, "copy click");
    }

    public static void logShareClick() {
        Log.d(TAG, "share click");
    }

    /**
     * A new array is built on every call, so a caller may change its copy without affecting later
     * calls.
     */
    public static int[] getAdPositionIds() {
        return new int[]{1, 2, 3, 4};
    }
}
