package com.quarovex.saas.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.quarovex.saas.ma.R;

public final class ErrorHandler {

    private ErrorHandler() {
    }

    /**
     * Shows the error's message, or a general one when it has none. Nothing is shown once the
     * activity is finishing.
     */
    public static void handle(Activity activity, Throwable error) {
        if (activity == null || activity.isFinishing()) return;
        String message = error.getMessage();
        new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.error_unknown) : message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void show(Activity activity, Throwable error) {
        handle(activity, error);
    }
}
