/*
 * Holds a ConstraintLayout root and a MaterialTextView, both final and set once by the
 * constructor; getRoot returns the layout, and without a bind method callers must supply both
 * views themselves.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Layout wrapping a text view.
 */
public final class ConstraintTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView text;

    public ConstraintTextBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
