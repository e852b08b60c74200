/*
 * Holds a checkbox root plus a checkBox field, both MaterialCheckBox, set once by the constructor;
 * getRoot returns the root, and nothing here requires the two references to differ.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxPairSecondBinding implements ViewBinding {
    @NonNull
    public final MaterialCheckBox rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    public CheckBoxPairSecondBinding(@NonNull MaterialCheckBox rootView, @NonNull MaterialCheckBox checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
