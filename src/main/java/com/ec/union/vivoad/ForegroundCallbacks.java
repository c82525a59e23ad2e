/*
 * Reduces an Application's stream of activity starts and stops to two calls on one listener:
 * foreground when the count leaves zero and background when it returns to zero.
 */
package com.ec.union.vivoad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Counts started activities to tell when the app comes to the front or goes to the back.
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    private final OnAppStatusListener listener;
    /**
     * Activities started but not yet stopped; both events depend on each start being paired with
     * one stop.
     */
    private int started;

    public ForegroundCallbacks(OnAppStatusListener listener) {
        this.listener = listener;
    }

    public interface OnAppStatusListener {
        void onBecameForeground(Activity activity);
        void onBecameBackground(Activity activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only 0 → 1 reports foreground, while a second
        // activity starting (1 → 2) reports nothing.
        if (started++ == 0) {
            listener.onBecameForeground(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new value, so only 1 → 0 reports background; moving between
        // activities stays above zero because the next one starts before the previous stops.
        if (--started == 0) {
            listener.onBecameBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
