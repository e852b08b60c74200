/*
 * Keeps a CoordinatorLayout root and a RecyclerView in public final fields assigned once by the
 * constructor; getRoot returns the coordinator, and since there is no bind method, callers must
 * find the RecyclerView themselves before building it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * CoordinatorLayout with a single recycler view.
 */
public final class CoordinatorRecyclerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public CoordinatorRecyclerBinding(@NonNull CoordinatorLayout rootView,
                                      @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
