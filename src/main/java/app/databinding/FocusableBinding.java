package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A binding of one view that takes the focus (NorteNexDispatchLambda kind 24 asks it for focus). */
public final class FocusableBinding implements ViewBinding {
    public final View view;

    public FocusableBinding(View view) {
        this.view = view;
    }

    @Override
    public View getRoot() {
        return view;
    }
}
