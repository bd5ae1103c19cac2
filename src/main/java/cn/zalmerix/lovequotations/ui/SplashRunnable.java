/*
 * Runnable that passes MainActivity's bannerAdView to the sdk Analytics.showBannerAd, which only
 * logs a line and leaves the view empty.
 */
package cn.zalmerix.lovequotations.ui;

import cn.zalmerix.lovequotations.sdk.Analytics;

/**
 * Shows the banner ad at the bottom of the main screen, a second after it starts.
 */
final class SplashRunnable implements Runnable {

    final MainActivity activity;

    SplashRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Analytics.showBannerAd(activity.bannerAdView);
    }
}
