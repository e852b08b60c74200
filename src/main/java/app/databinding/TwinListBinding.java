/*
 * Holds two RecyclerViews: the first is the root for getRoot and the second is secondList. Both
 * arrive through the constructor with no lookup or null check.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TwinListBinding implements ViewBinding {
    public final RecyclerView root;

    public final RecyclerView secondList;

    public TwinListBinding(RecyclerView root, RecyclerView secondList) {
        this.root = root;
        this.secondList = secondList;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
