/*
 * Binds ItemsSearchFragment's spinner, two RecyclerViews and hint view from the root view with
 * ButterKnife's Utils, which throws if a required id is missing or has the wrong type. unbind
 * nulls those fields and can run only once.
 */
package com.quarovex.saas.items_search;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class ItemsSearchFragment_ViewBinding implements Unbinder {
    private ItemsSearchFragment target;

    @UiThread
    public ItemsSearchFragment_ViewBinding(ItemsSearchFragment target, View source) {
        this.target = target;

        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.suggestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggestionRecyclerView, "field 'suggestionRecyclerView'", RecyclerView.class);
        target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemsSearchFragment target = this.target;
        // A second unbind throws, because the target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's null checks on these views skip them, although spinner is
        // used without a check.
        target.spinner = null;
        target.recyclerView = null;
        target.suggestionRecyclerView = null;
        target.hintView = null;
    }
}
