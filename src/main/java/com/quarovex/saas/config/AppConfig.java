package com.quarovex.saas.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings as the server last gave them, kept in the "config" preferences. A setting
 * the server has not given reads as null (the mode as empty).
 */
public final class AppConfig {

    private static AppConfig instance;

    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) instance = new AppConfig(context);
        return instance;
    }

    public static AppConfig get(Context context) {
        return getInstance(context);
    }

    /** The settings as last stored (the e-mail sign-in screen reads them afresh for each tab). */
    public static AppConfig load(Context context) {
        return getInstance(context);
    }

    /** "STORE" when the app sells for pick-up in a store. */
    public String getMode() {
        return preferences.getString("mode", "");
    }

    public String getSiteUrl() {
        return preferences.getString("site_url", null);
    }

    public String getSiteTitle() {
        return preferences.getString("site_title", null);
    }

    public String getDeveloperContact() {
        return preferences.getString("developer_contact", null);
    }

    public String getDeveloperNote() {
        return preferences.getString("developer_note", null);
    }
}
