/*
 * Wires SetsFragment to its inflated view. The constructor assigns recyclerView through Utils.b
 * with the view and R.id.recyclerView, and unbind sets it back to null.
 */
package com.quarovex.saas.advices.advices_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class SetsFragment_ViewBinding implements Unbinder {
    private SetsFragment target;

    @UiThread
    public SetsFragment_ViewBinding(SetsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.b(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetsFragment target = this.target;
        // Calling unbind twice fails here, because the first call already dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
