/*
 * A TextWatcher that rewrites the field after every edit into the +7 (XXX) XXX-XX-XX mask, built
 * from the digits the field contains. The formatting flag stops the watcher from reacting to its
 * own replace.
 */
package com.quarovex.saas.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Writes the digits typed as a Russian number, +7 (XXX) XXX-XX-XX: 18 characters when complete.
 */
public class PhoneFormatWatcher implements TextWatcher {

    private boolean formatting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The replace below fires afterTextChanged again, and this flag makes that nested call
        // return at once.
        if (formatting) return;
        String digits = s.toString().replaceAll("\\D", "");
        // A leading 7 or 8 is dropped as the country prefix. Both "89161234567" and an already
        // masked "+7 (916" therefore give digits starting "916".
        if (digits.startsWith("7") || digits.startsWith("8")) digits = digits.substring(1);
        if (digits.length() > 10) digits = digits.substring(0, 10);
        StringBuilder formatted = new StringBuilder();
        // With no digits left, the field is emptied: deleting back to "+7 (" leaves only the digit
        // 7, which is dropped.
        if (!digits.isEmpty()) {
            formatted.append("+7 (");
            for (int i = 0; i < digits.length(); i++) {
                // Separators go before digits 3, 6 and 8, so "9161234567" becomes "+7 (916)
                // 123-45-67", which is 18 characters.
                if (i == 3) formatted.append(") ");
                else if (i == 6 || i == 8) formatted.append('-');
                formatted.append(digits.charAt(i));
            }
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
    }
}
