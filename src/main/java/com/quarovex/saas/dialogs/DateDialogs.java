package com.quarovex.saas.dialogs;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Date;

import rx.Emitter;
import rx.Observable;

public final class DateDialogs {

    private DateDialogs() {
    }

    /** Shows a calendar on the given date and gives the date picked. */
    public static Observable<Date> pickDate(FragmentManager fragmentManager, Date date) {
        return Observable.create(emitter -> {
            MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                    .setSelection(date.getTime())
                    .build();
            picker.addOnPositiveButtonClickListener(selection -> {
                emitter.onNext(new Date(selection));
                emitter.onCompleted();
            });
            picker.addOnDismissListener(d -> emitter.onCompleted());
            picker.show(fragmentManager, "date");
        }, Emitter.BackpressureMode.LATEST);
    }
}
