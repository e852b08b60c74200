/*
 * Wires a SetSection.ViewHolder to its row view. The constructor assigns the holder's image and
 * name fields through Utils.b, using the row view and each view id. unbind sets both fields back
 * to null.
 */
package com.quarovex.saas.advices.advices_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class SetSection$ViewHolder_ViewBinding implements Unbinder {
    private SetSection.ViewHolder target;

    @UiThread
    public SetSection$ViewHolder_ViewBinding(SetSection.ViewHolder target, View source) {
        this.target = target;

        target.image = Utils.b(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.b(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetSection.ViewHolder target = this.target;
        // A second unbind call fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.name = null;
    }
}
