/*
 * Stores a LinearLayout root and a MaterialTextView, both set once in the constructor and never
 * reassigned; getRoot returns the layout, and callers pass both views directly since there is no
 * bind method.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Text view in a linear layout.
 */
public final class LinearTextBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView text;

    public LinearTextBinding2(@NonNull LinearLayout rootView, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
