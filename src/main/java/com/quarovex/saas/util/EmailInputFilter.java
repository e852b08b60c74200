/*
 * An InputFilter that removes from each edit every character other than ASCII letters, digits and
 * @._-+.
 */
package com.quarovex.saas.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only the characters an e-mail address is written with.
 */
public class EmailInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "@._-+".indexOf(c) >= 0) {
                kept.append(c);
            }
        }
        // Returning null accepts the edit as it is. Otherwise the kept characters replace the
        // inserted text: typing "a b" inserts "ab".
        return kept.length() == end - start ? null : kept;
    }
}
