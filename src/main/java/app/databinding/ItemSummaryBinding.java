/*
 * Keeps a ConstraintLayout root, which getRoot returns, and a text view, both taken from the
 * constructor's arguments. Nothing here inflates or searches a layout, so the caller supplies
 * every view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ItemSummaryBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialTextView text;

    public ItemSummaryBinding(
        ConstraintLayout root,
        ImageButton prompt,
        MaterialTextView text,
        RecyclerView warningsList
    ) {
        this.root = root;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
    

}
