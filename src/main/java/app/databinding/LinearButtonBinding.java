/*
 * Pairs a LinearLayout root, returned by getRoot, with a button; the caller passes in both, and
 * they are held in final fields without lookup or null checks.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class LinearButtonBinding implements ViewBinding {
    public final LinearLayout root;

    public final MaterialButton button;

    public LinearButtonBinding(LinearLayout root, MaterialButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
