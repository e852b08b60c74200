/*
 * A TextWatcher that removes the error shown on a TextInputLayout at any change to its field's
 * text. The before and after callbacks do nothing.
 */
package com.quarovex.saas.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the layout's error as soon as the field is edited.
 */
public class ErrorClearingWatcher implements TextWatcher {

    private final TextInputLayout layout;

    public ErrorClearingWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every change, even one that leaves the text invalid. FieldValidator sets
        // the error again on its next check.
        layout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
