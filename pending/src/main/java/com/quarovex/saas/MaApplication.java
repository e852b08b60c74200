/*
 * Sets up process-wide state when the app starts: multidex support, analytics and other libraries,
 * vector drawables from resources, a forced Russian locale and the default notification channel. A
 * nested observer watches the whole process lifecycle and asks ReminderScheduler to schedule
 * notifications each time the app goes to the background.
 */
package com.quarovex.saas;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.quarovex.saas.MenuView.Analytics;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.reminder.ReminderScheduler;

import java.util.Locale;

public class MaApplication extends Application {
  
  /**
   * Registered on ProcessLifecycleOwner, so its events describe the whole app rather than one
   * activity; ON_STOP arrives after the last visible activity has stopped.
   */
  public static class AppLifecycleListener implements LifecycleObserver {
    
    /**
     * Holds the Application passed in from onCreate, so the reference lives as long as the
     * process.
     */
    private Context context;
    
    public AppLifecycleListener(Context context) {this.context = context;}
    
    @OnLifecycleEvent(Lifecycle.Event.ON_START) public void onMoveToForeground() {
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) public void onMoveToBackground() {
      ReminderScheduler.scheduleNotifications(context);
    }
  }
  
  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex must be installed here, before onCreate, so classes in secondary dex files can be
    // loaded by everything that runs afterwards.
    MultiDex.install(this);
  }
  
  @Override public void onCreate() {
    super.onCreate();
    com.facebook.j_2.c(getApplicationContext());
    com.facebook.j_2.a(false);
    com.facebook.c0.g_2.a(this);
    Analytics.init(this);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener(this));
    // Forces Russian for the default locale and for this context's resources, whatever the device
    // language is; strings read afterwards, including the channel name below, follow it.
    Configuration config = getBaseContext().getResources().getConfiguration();
    Locale locale = new Locale("ru");
    Locale.setDefault(locale);
    config.locale = locale;
    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    createNotificationChannel2();
  }
  
  private void createNotificationChannel2() {
    // Notification channels exist only from API 26, so older versions skip this. Creating a
    // channel whose id already exists makes no duplicate, so repeating this on every launch still
    // leaves one channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = getString(R.string.channel_name);
      NotificationChannel notificationChannel =
          new NotificationChannel(getString(R.string.default_notification_channel_id), name, NotificationManager.IMPORTANCE_DEFAULT);
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(notificationChannel);
    }
  }
}
