/*
 * Pairs a LinearLayout root with a nested ContentBinding, giving callers typed access to both;
 * getRoot hands back the LinearLayout, and the constructor is the only place either value is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding implements ViewBinding {
    @NonNull
    public final ContentBinding content;

    @NonNull
    public final LinearLayout rootView;

    public LinearContainerBinding(@NonNull LinearLayout rootView, @NonNull ContentBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
