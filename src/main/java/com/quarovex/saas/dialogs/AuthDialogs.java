package com.quarovex.saas.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import rx.Emitter;
import rx.Observable;

/**
 * Dialogs as streams: each shows when subscribed, gives the answer once and is dismissed when the
 * subscription ends.
 */
public final class AuthDialogs {

    private AuthDialogs() {
    }

    /** Gives true when the message is closed. */
    public static Observable<Boolean> showMessage(Activity activity, int messageRes) {
        return Observable.create(emitter -> {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(messageRes)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(d -> answer(emitter, true))
                    .show();
            emitter.setCancellation(dialog::dismiss);
        }, Emitter.BackpressureMode.LATEST);
    }

    /** Gives true for yes and false for no (or for closing it, when cancelable). */
    public static Observable<Boolean> confirm(Activity activity, int messageRes, boolean cancelable) {
        return Observable.create(emitter -> {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(messageRes)
                    .setCancelable(cancelable)
                    .setPositiveButton(android.R.string.yes, (d, which) -> answer(emitter, true))
                    .setNegativeButton(android.R.string.no, (d, which) -> answer(emitter, false))
                    .setOnCancelListener(d -> answer(emitter, false))
                    .show();
            emitter.setCancellation(dialog::dismiss);
        }, Emitter.BackpressureMode.LATEST);
    }

    /** Gives the position of the chosen entry of the string array. */
    public static Observable<Integer> chooseItem(Activity activity, int itemsRes) {
        return Observable.create(emitter -> {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setItems(itemsRes, (d, which) -> answer(emitter, which))
                    .show();
            emitter.setCancellation(dialog::dismiss);
        }, Emitter.BackpressureMode.LATEST);
    }

    private static <T> void answer(Emitter<T> emitter, T value) {
        emitter.onNext(value);
        emitter.onCompleted();
    }
}
