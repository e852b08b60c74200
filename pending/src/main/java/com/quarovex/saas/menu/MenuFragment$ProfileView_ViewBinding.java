/*
 * Attaches an inflated profile layout to a MenuFragment.ProfileView. It writes the name and email
 * TextViews into the target's fields and routes clicks on the my_profile view to onProfileClick.
 * unbind reverses both steps and can run only once per binding.
 */
package com.quarovex.saas.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class MenuFragment$ProfileView_ViewBinding implements Unbinder {
    private MenuFragment.ProfileView target;

    private View myProfileButton;

    @UiThread
    public MenuFragment$ProfileView_ViewBinding(final MenuFragment.ProfileView target,
                                                View source) {
        this.target = target;

        // findRequiredViewAsType also casts to TextView. It throws if the id is missing or the
        // view is another type, so the layout must supply both ids.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.my_profile, "method 'onProfileClick'");
        myProfileButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local lets its fields be cleared below after the member itself has
        // been set to null.
        MenuFragment.ProfileView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.email = null;

        myProfileButton.setOnClickListener(null);
        this.myProfileButton = null;
    }
}
