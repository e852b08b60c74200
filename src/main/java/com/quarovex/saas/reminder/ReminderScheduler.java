package com.quarovex.saas.reminder;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * The reminder notifications are background work tagged "reminder".
 */
public final class ReminderScheduler {

    private static final String TAG = "reminder";

    private ReminderScheduler() {
    }

    public static void cancelNotifications(Context context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(TAG);
    }
}
