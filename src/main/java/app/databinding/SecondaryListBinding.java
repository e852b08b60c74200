/*
 * Holds a ConstraintLayout root, returned by getRoot, and a RecyclerView, both handed to the
 * constructor. There is no lookup here, so which views the binding holds depends on the caller.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SecondaryListBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public SecondaryListBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    

}
