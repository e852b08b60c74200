/*
 * Builds the binding for a coordinator screen: bind requires an app bar, a collapsing toolbar, an
 * included filters list, an included search bar and a main RecyclerView under the root, and keeps
 * the last three plus the root. Nested bindings are created along the way, one directly and one
 * through SearchBarBinding.bind. Any missing view ends the search with a NullPointerException
 * naming its id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarovex.saas.directions.R;

public final class CoordinatorAppBarBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final DualListBinding includedFilters;

    @NonNull
    public final SearchBarBinding includedSearchBar;

    @NonNull
    public final RecyclerView recyclerView;

    public CoordinatorAppBarBinding(@NonNull CoordinatorLayout rootView,
                                    @NonNull DualListBinding includedFilters, @NonNull SearchBarBinding includedSearchBar,
                                    @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.includedFilters = includedFilters;
        this.includedSearchBar = includedSearchBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorAppBarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.collapsing;
            CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
            if (collapsing == null) {
                break missingId;
            }

            id = R.id.includedFilters;
            View includedFilters = ViewBindings.findChildViewById(rootView, id);
            if (includedFilters == null) {
                break missingId;
            }
            // The included filters layout is a bare RecyclerView acting as both root and list
            RecyclerView filtersList = (RecyclerView) includedFilters;
            // A view with the includedFilters id that is not a RecyclerView throws
            // ClassCastException in the cast above, before the search bar is looked up.
            DualListBinding binding = new DualListBinding(filtersList, filtersList);

            id = R.id.includedItemsSearchBar;
            View searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            // The nested bind does its own lookups inside the search bar view; any exception it
            // throws passes straight out of this method rather than reaching the throw below.
            SearchBarBinding searchBarBinding = SearchBarBinding.bind(searchBar);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting the root to CoordinatorLayout happens last, so a wrong root type is only
            // detected after all five ids were found.
            return new CoordinatorAppBarBinding((CoordinatorLayout) rootView, binding, searchBarBinding, recyclerView);
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
