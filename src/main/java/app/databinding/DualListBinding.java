/*
 * Holds two RecyclerViews: the first is the root for getRoot and the constructor's recyclerView
 * argument is stored as secondList. Nothing here looks up views or checks them for null.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
    public final RecyclerView root;

    public final RecyclerView secondList;

    public DualListBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.secondList = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}
