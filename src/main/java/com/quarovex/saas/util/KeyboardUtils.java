/*
 * Hides the soft keyboard through InputMethodManager, using the window token of a given view or of
 * the focused view.
 */
package com.quarovex.saas.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        // When nothing has focus, the decor view supplies the window token, so the call still
        // reaches the current window.
        hide(activity, focused != null ? focused : activity.getWindow().getDecorView());
    }

    public static void hide(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard however it was shown.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
