/*
 * Exposes a ConstraintLayout root through getRoot; callers build it with the constructor, passing
 * the root followed by error and text views, in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Constraint layout root; its two text views are not kept.
 */
public final class ConstraintSingleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ConstraintSingleBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TextView error, @NonNull TextView text) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
