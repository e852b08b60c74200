/*
 * Holds a ConstraintLayout root and a RadioGroup, both set once through the constructor; getRoot
 * returns the root, and there is no bind method here to look the group up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRadioGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup radioGroup;

    public ConstraintRadioGroupBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
