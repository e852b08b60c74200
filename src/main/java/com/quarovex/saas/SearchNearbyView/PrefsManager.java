package com.quarovex.saas.SearchNearbyView;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, in the "prefs" preferences (the current version takes them over from
 * there, the install referrer included).
 */
public final class PrefsManager {

    private static PrefsManager instance;

    private final SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) instance = new PrefsManager(context);
        return instance;
    }

    public void saveInstallReferrer(String referrer) {
        preferences.edit().putString("prefs_install_referrer", referrer).apply();
    }

    /** Once rated, the app does not ask for a rating again. */
    public void onAppRated() {
        preferences.edit().putBoolean("prefs_app_rated", true).apply();
    }
}
