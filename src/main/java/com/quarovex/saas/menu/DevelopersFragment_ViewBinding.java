/*
 * Writes the note, site and contact TextViews of the developers layout into DevelopersFragment's
 * fields and nulls them on unbind. Unlike the menu bindings, it installs no listeners, so unbind
 * has only fields to clear. A second unbind call throws.
 */
package com.quarovex.saas.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class DevelopersFragment_ViewBinding implements Unbinder {
    private DevelopersFragment target;

    @UiThread
    public DevelopersFragment_ViewBinding(DevelopersFragment target, View source) {
        this.target = target;

        // The nNote field is filled from the developers_note id; a missing view or one that is not
        // a TextView throws at bind time.
        target.nNote = Utils.findRequiredViewAsType(source, R.id.developers_note, "field 'nNote'", TextView.class);
        target.mSite = Utils.findRequiredViewAsType(source, R.id.site, "field 'mSite'", TextView.class);
        target.mContactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'mContactUs'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DevelopersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nNote = null;
        target.mSite = null;
        target.mContactUs = null;
    }
}
