package com.quarovex.saas.analytics;

import android.util.Log;

/**
 * Screen views and events of the old screens. No analytics service is wired to them here: they
 * go to the log.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static void logScreen(String screen) {
        Log.i(TAG, screen);
    }

    public static void trackEvent(String event) {
        logEvent(event);
    }

    public static void trackScreen(String screen) {
        logScreen(screen);
    }
}
