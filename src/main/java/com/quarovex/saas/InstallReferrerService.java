/*
 * Handles the install referrer broadcast: it cancels scheduled reminder notifications and saves
 * the referrer extra to preferences.
 */
package com.quarovex.saas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quarovex.saas.SearchNearbyView.PrefsManager;
import com.quarovex.saas.reminder.ReminderScheduler;

public class InstallReferrerService extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    ReminderScheduler.cancelNotifications(context);
    String referrerString = intent.getStringExtra("referrer");
    // A null or empty referrer leaves the stored value unchanged.
    if (!TextUtils.isEmpty(referrerString)) PrefsManager.getInstance(context).saveInstallReferrer(referrerString);
  }
}
