/*
 * Holds the views of an input form under a ConstraintLayout root: a button, a nested
 * ChatButtonsBinding, and name and email inputs each paired with a TextInputLayout. Every field is
 * final and set once by the constructor, and there is no bind method.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    /**
     * includedLayout is a whole nested binding, so its views are reached through its own fields
     * rather than directly here.
     */
    @NonNull
    public final ChatButtonsBinding includedLayout;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    /**
     * Arguments follow the field order: root, button, nested binding, then name input and layout,
     * then email input and layout.
     */
    public FormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
                       @NonNull ChatButtonsBinding includedLayout, @NonNull TextInputEditText nameInput,
                       @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText emailInput,
                       @NonNull TextInputLayout emailLayout) {
        this.rootView = rootView;
        this.button = button;
        this.includedLayout = includedLayout;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
