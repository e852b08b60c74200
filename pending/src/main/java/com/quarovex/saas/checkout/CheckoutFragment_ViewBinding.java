/*
 * Binds the fragment's RecyclerView and confirm button fields from the inflated view and clears
 * them on unbind. Butterknife's findRequiredViewAsType fails if either view is absent or has the
 * wrong type.
 */
package com.quarovex.saas.checkout;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class CheckoutFragment_ViewBinding implements Unbinder {
    private CheckoutFragment target;

    @UiThread
    public CheckoutFragment_ViewBinding(CheckoutFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckoutFragment target = this.target;
        // A second unbind throws, because the first one already dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
        target.confirm = null;
    }
}
