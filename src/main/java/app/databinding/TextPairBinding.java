/*
 * Pairs two text views: the first is the root for getRoot and the second is kept as secondText.
 * Both come through the constructor unchecked.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextPairBinding implements ViewBinding {
    public final MaterialTextView root;

    public final MaterialTextView secondText;

    public TextPairBinding(MaterialTextView root, MaterialTextView secondText) {
        this.root = root;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
