/*
 * Wires a SpecialsSection.ViewHolder to its row view. The constructor assigns name, image, date
 * and descr through Utils.b, using the row view and each view id. unbind sets all four fields back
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

public class SpecialsSection$ViewHolder_ViewBinding implements Unbinder {
    private SpecialsSection.ViewHolder target;

    @UiThread
    public SpecialsSection$ViewHolder_ViewBinding(SpecialsSection.ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.b(source, R.id.name, "field 'name'", TextView.class);
        target.image = Utils.b(source, R.id.image, "field 'image'", ImageView.class);
        target.date = Utils.b(source, R.id.date, "field 'date'", TextView.class);
        target.descr = Utils.b(source, R.id.descr, "field 'descr'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialsSection.ViewHolder target = this.target;
        // Unbinding a second time throws, because the first call already cleared target; all four
        // fields stay null afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.image = null;
        target.date = null;
        target.descr = null;
    }
}
