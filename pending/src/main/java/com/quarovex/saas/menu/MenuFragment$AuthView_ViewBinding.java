/*
 * Connects the sign-in and sign-up views of an inflated auth layout to the matching
 * MenuFragment.AuthView handlers, and detaches them again on unbind. The constructor looks up both
 * views in source and installs debouncing click listeners. unbind may run at most once, since it
 * clears target and a second call throws.
 */
package com.quarovex.saas.menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class MenuFragment$AuthView_ViewBinding implements Unbinder {
    private MenuFragment.AuthView target;

    private View signInButton;
    private View signUpButton;

    @UiThread
    public MenuFragment$AuthView_ViewBinding(final MenuFragment.AuthView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the signIn id is absent from source,
        // and the error text names the method.
        view = Utils.findRequiredView(source, R.id.signIn, "method 'onSignInClick'");
        signInButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignInClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signUp, "method 'onSignUpClick'");
        signUpButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignUpClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because target is cleared right after this check, any repeated unbind call fails here.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        signInButton.setOnClickListener(null);
        this.signInButton = null;
        signUpButton.setOnClickListener(null);
        this.signUpButton = null;
    }
}
