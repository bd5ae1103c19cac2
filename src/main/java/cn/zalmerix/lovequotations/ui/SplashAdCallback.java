/*
 * Splash listener that, once the ad closes, calls MainActivity.setupTabs and then updateHeader,
 * the same pair of calls that SplashAdFallback makes.
 */
package cn.zalmerix.lovequotations.ui;

import cn.zalmerix.lovequotations.sdk.Analytics;

/**
 * When the splash ad closes, sets up the tabs and the drawer header, as the no-ad branch does.
 */
final class SplashAdCallback implements Analytics.SplashAdListener {

    final MainActivity activity;

    SplashAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.setupTabs();
        activity.updateHeader();
    }
}
