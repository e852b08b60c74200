/*
 * Binds a confirmation dialog view. bind looks for a bottom container, a confirm button, an items
 * RecyclerView and a warning text, in that order, then builds a binding over the ConstraintLayout
 * root. The bottom container has to exist for bind to succeed, but it goes into no field, so
 * callers reach only the button, the list and the warning through the binding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.core.ui.widget.BottomContainer;
import com.quarovex.saas.directions.R;

public final class ConfirmDialogBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialButton confirmButton;

    public final RecyclerView itemsList;

    public final MaterialTextView warningText;

    public ConfirmDialogBinding(
        ConstraintLayout root,
        MaterialButton confirmButton,
        RecyclerView itemsList,
        MaterialTextView warningText
    ) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.itemsList = itemsList;
        this.warningText = warningText;
    }


    public static ConfirmDialogBinding bind(View view) {
        int id = R.id.bottomContainer;
        // This lookup only checks presence: a layout without the container fails here before the
        // button is ever searched.
        BottomContainer bottomContainer = (BottomContainer)ViewBindings.findChildViewById(view, id);
        if (bottomContainer != null) {
            id = R.id.confirm;
            MaterialButton confirmButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
            if (confirmButton != null) {
                id = R.id.recyclerView;
                RecyclerView itemsList = (RecyclerView)ViewBindings.findChildViewById(view, id);
                if (itemsList != null) {
                    id = R.id.warning;
                    MaterialTextView warningText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                    if (warningText != null) {
                        // The root is cast only after all four lookups succeed, so a root of the
                        // wrong type shows up here as ClassCastException.
                        return new ConfirmDialogBinding((ConstraintLayout)view, confirmButton, itemsList, warningText);
                    }
                }
            }
        }
        // id names the first view not found; for example, if the container and button exist but
        // the list does not, the message carries R.id.recyclerView.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
    
}
