/*
 * Wraps a MaterialCheckBox root and a second checkbox reference as a ViewBinding; with no bind
 * method, both come from the constructor, which does not check whether they are one view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxPairBinding implements ViewBinding {
    @NonNull
    public final MaterialCheckBox rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    public CheckBoxPairBinding(@NonNull MaterialCheckBox rootView, @NonNull MaterialCheckBox checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
