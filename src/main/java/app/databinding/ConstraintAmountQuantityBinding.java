/*
 * Finds the amount and quantity text views under a ConstraintLayout root and keeps them in an
 * immutable ViewBinding, throwing a NullPointerException if either is absent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.quarovex.saas.directions.R;

/**
 * Layout containing amount and quantity text views.
 */
public final class ConstraintAmountQuantityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final MaterialTextView quantity;

    public ConstraintAmountQuantityBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull MaterialTextView amount, @NonNull MaterialTextView quantity) {
        this.rootView = rootView;
        this.amount = amount;
        this.quantity = quantity;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintAmountQuantityBinding bind(@NonNull View rootView) {
        int id;
        // amount is looked up before quantity and id is set before each search, so the exception
        // names amount when both are missing and names quantity only when amount was found.
        missingId:
        {
            id = R.id.amount;
            MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.quantity;
            MaterialTextView quantity = ViewBindings.findChildViewById(rootView, id);
            if (quantity == null) {
                break missingId;
            }

            // The cast runs only after both children were found; a root that is not a
            // ConstraintLayout fails here with ClassCastException instead of the missing-view
            // error.
            return new ConstraintAmountQuantityBinding((ConstraintLayout) rootView, amount, quantity);
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
