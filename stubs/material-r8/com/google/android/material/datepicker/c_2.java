// Stand-in for a Material internal under its R8 name: the date selector's focus listener (the
// merged app.order.FocusChangeHandler kind 1 calls it), which hides the soft keyboard once none
// of the given fields has focus.
package com.google.android.material.datepicker;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class c_2 {
    private c_2() {
    }

    public static void a(EditText[] editTexts, View view, boolean hasFocus) {
        for (EditText editText : editTexts) {
            if (editText.hasFocus()) return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
