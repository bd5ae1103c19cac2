/*
 * Static hooks that the screens call for splash and banner ads and for click and page-view events.
 * Each one only writes a debug line and never touches the views or callbacks it is given.
 */
package cn.zalmerix.lovequotations.sdk;

import android.util.Log;
import android.view.ViewGroup;

/**
 * Stand-in for the ad and analytics SDK as the screens use it; that service is not rebuilt here.
 * Events are only logged, banners stay empty, and no splash ad is ever shown.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    /**
     * SplashAdCallback implements this to set up the main screen once a shown splash ad is
     * dismissed.
     */
    public interface SplashAdListener {
        void onAdClosed();
    }

    /**
     * Would show a splash ad and call listener when it closes, or fallback when it fails. Shows
     * none and returns false, so the caller goes on at once.
     */
    public static boolean showSplashAd(SplashAdListener listener, Runnable fallback) {
        // Neither listener nor fallback is ever called here, so a caller's false branch must do
        // the setup itself.
        Log.d(TAG, "no splash ad");
        return false;
    }

    public static void showBannerAd(ViewGroup adView) {
        Log.d(TAG, "no banner ad");
    }

    public static void trackSettingClick() {
        Log.d(TAG, "setting click");
    }

    public static void trackShareClick() {
        Log.d(TAG, "share click");
    }

    public static void trackCopyClick() {
        Log.d(TAG, "copy click");
    }

    public static void trackPageView() {
        Log.d(TAG, "page view");
    }
}
