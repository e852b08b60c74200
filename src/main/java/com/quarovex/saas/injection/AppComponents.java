package com.quarovex.saas.injection;

import android.app.Activity;
import android.content.Context;

import com.quarovex.saas.repository.Repository;

/**
 * Hands the old screens what they work with: the repository (which also sends to the server) and
 * the activity that opens other screens.
 */
public final class AppComponents {

    private AppComponents() {
    }

    public static Repository provideRepository(Context context) {
        return Repository.getInstance();
    }

    public static Repository getRepository(Context context) {
        return provideRepository(context);
    }

    public static Repository getApi(Context context) {
        return provideRepository(context);
    }

    public static Repository from(Context context) {
        return provideRepository(context);
    }

    public static Activity getRouter(Activity activity) {
        return activity;
    }
}
