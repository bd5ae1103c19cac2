/*
 * Runnable handed to showSplashAd as its fallback; it calls MainActivity.setupTabs and then
 * updateHeader, as SplashAdCallback.onAdClosed does.
 */
package cn.zalmerix.lovequotations.ui;

/**
 * When the splash ad cannot show, sets up the tabs and the drawer header, as the no-ad branch
 * does.
 */
final class SplashAdFallback implements Runnable {

    final MainActivity activity;

    SplashAdFallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setupTabs();
        activity.updateHeader();
    }
}
