/*
 * Wraps a Material date picker in a stream that gives the picked day, converting it between a
 * local date and the picker's UTC-midnight milliseconds. Closing the picker without a pick
 * completes with no value.
 */
package com.quarovex.saas.dialogs;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import rx.Emitter;
import rx.Observable;

public final class DateDialogs {

    private DateDialogs() {
    }

    /** Shows a calendar on the given date and gives the date picked. */
    public static Observable<Date> pickDate(FragmentManager fragmentManager, Date date) {
        return Observable.create(emitter -> {
            MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                    .setSelection(toUtcDay(date))
                    .build();
            picker.addOnPositiveButtonClickListener(selection -> {
                emitter.onNext(fromUtcDay(selection));
                emitter.onCompleted();
            });
            picker.addOnDismissListener(d -> emitter.onCompleted());
            picker.show(fragmentManager, "date");
        }, Emitter.BackpressureMode.LATEST);
    }

    /**
     * Keeps the calendar day, not the instant: 5 March 23:30 local time becomes 5 March 00:00 UTC,
     * the form the picker's selection uses.
     */
    private static long toUtcDay(Date date) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear zeroes the time fields so only the year, month and day remain.
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }

    /**
     * Does the reverse: the UTC day becomes local midnight of the same date, so a pick of 5 March
     * gives 5 March in any time zone.
     */
    private static Date fromUtcDay(long millis) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(millis);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return local.getTime();
    }
}
