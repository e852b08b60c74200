/*
 * Binds MenuFragment to its inflated layout. Seven views are written straight into the fragment's
 * package-private fields, and four more rows get debouncing click listeners that call the
 * fragment's handler methods. The listener views are kept here so unbind can detach them. unbind
 * also nulls the fragment's fields and may run only once, since a second call throws.
 */
package com.quarovex.saas.menu;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class MenuFragment_ViewBinding implements Unbinder {
    private MenuFragment target;

    /**
     * These four are the only views given listeners here. Keeping them lets unbind remove each
     * listener, after which the views no longer reach the fragment.
     */
    private View medkitButton;
    private View addressesButton;
    private View feedbackButton;
    private View developedInButton;

    /**
     * This must run on the UI thread with source as the fragment's root view. Every lookup is
     * required, so a layout missing any of these ids fails here with an IllegalStateException
     * naming the field or method.
     */
    @UiThread
    public MenuFragment_ViewBinding(final MenuFragment target, View source) {
        this.target = target;

        target.stubProfile = Utils.findRequiredViewAsType(source, R.id.stub_profile, "field 'stubProfile'", ViewStub.class);
        target.stubAuth = Utils.findRequiredViewAsType(source, R.id.stub_auth, "field 'stubAuth'", ViewStub.class);
        // The cyriLia field is bound to the how_to_order id, so the field name and the layout id
        // differ.
        target.cyriLia = Utils.findRequiredViewAsType(source, R.id.how_to_order, "field 'cyriLia'", TextView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
        target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", TextView.class);
        target.developers = Utils.findRequiredViewAsType(source, R.id.developers, "field 'developers'", TextView.class);
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.my_medkit, "method 'onMedkitClick'");
        medkitButton = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // processed the previous one, so near-simultaneous taps run doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMedkitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_addresses, "method 'onAddressesClick'");
        addressesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "method 'onFeedbackClick'");
        feedbackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeedbackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.developed_in, "method 'onDevelopedClick'");
        developedInButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDevelopedClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuFragment target = this.target;
        // Copying target into a local and nulling the member first makes any later unbind call hit
        // this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stubProfile = null;
        target.stubAuth = null;
        target.cyriLia = null;
        target.city = null;
        target.store = null;
        target.developers = null;
        target.agreement = null;

        medkitButton.setOnClickListener(null);
        this.medkitButton = null;
        addressesButton.setOnClickListener(null);
        this.addressesButton = null;
        feedbackButton.setOnClickListener(null);
        this.feedbackButton = null;
        developedInButton.setOnClickListener(null);
        this.developedInButton = null;
    }
}
