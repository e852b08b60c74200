package com.quarovex.saas.util;

import android.util.Patterns;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.quarovex.saas.ma.R;

/**
 * Checks a field; a field that fails shows the error on its layout and runs onError (callers
 * focus the field there). A field that passes has its error cleared.
 */
public final class FieldValidator {

    private FieldValidator() {
    }

    public static boolean validateNotEmpty(EditText field, TextInputLayout layout, Runnable onError) {
        return check(field.getText().toString().trim().length() > 0, layout, R.string.error_field_required, onError);
    }

    public static boolean validateEmail(EditText field, TextInputLayout layout, Runnable onError) {
        return check(Patterns.EMAIL_ADDRESS.matcher(field.getText().toString().trim()).matches(), layout, R.string.error_email_not_valid, onError);
    }

    public static boolean validate(EditText field, TextInputLayout layout, Runnable onError) {
        return validateNotEmpty(field, layout, onError);
    }

    private static boolean check(boolean valid, TextInputLayout layout, int errorRes, Runnable onError) {
        if (valid) {
            layout.setError(null);
            return true;
        }
        layout.setError(layout.getContext().getString(errorRes));
        onError.run();
        return false;
    }
}
