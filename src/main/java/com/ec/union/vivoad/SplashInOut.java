/*
 * Reopens the host's splash once the app has been away long enough; backgroundTime is a
 * currentTimeMillis stamp taken on leaving.
 */
package com.ec.union.vivoad;

import android.app.Activity;
import android.content.Intent;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECSplashActivity;

public class SplashInOut {
    // Opens the host's splash after a long enough absence.
    public static void showSplash(Activity activity, long backgroundTime) {
        long away = System.currentTimeMillis() - backgroundTime;
        // Strictly below skips: 29999 ms away logs and returns, while 30000 ms opens the splash.
        if (away < Config.SPLASH_INTERVAL) {
            Ut.logI("no splash: back after " + away + "ms");
            return;
        }
        activity.startActivity(new Intent(activity, ECSplashActivity.class));
    }
}
