/*
 * Binds the fragment's view fields from an inflated layout and clears them again on unbind. The
 * constructor looks up each required id in source and assigns it to the target's field, failing
 * when any view is missing or of the wrong type. unbind nulls the same fields.
 */
package com.quarovex.saas.top;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class TopFragment_ViewBinding implements Unbinder {
    private TopFragment target;

    @UiThread
    public TopFragment_ViewBinding(TopFragment target, View source) {
        this.target = target;

        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.buyAll = Utils.findRequiredViewAsType(source, R.id.buy_all, "field 'buyAll'", Button.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TopFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.recyclerView = null;
        target.buyAll = null;
        target.view = null;
    }
}
