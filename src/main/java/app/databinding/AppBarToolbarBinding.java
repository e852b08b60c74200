/*
 * Finds an app bar and a toolbar under a given root view and wraps them, with the root, in an
 * immutable ViewBinding. bind either returns a complete binding or throws a NullPointerException
 * naming the first view it could not find, and it keeps the root as a plain View without any cast.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.quarovex.saas.directions.R;

public final class AppBarToolbarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialToolbar toolbar;

    public AppBarToolbarBinding(@NonNull View rootView, @NonNull AppBarLayout appBar,
                                @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarToolbarBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and control breaks out of
        // this block, id still names the missing view; for example, a root with an app bar but no
        // toolbar leaves id at R.id.toolbar.
        missingId:
        {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppBarToolbarBinding(rootView, appbar, toolbar);
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
