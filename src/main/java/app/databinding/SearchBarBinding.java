/*
 * Binds a search bar view. bind finds the scan image, the speech image and the search text under a
 * ConstraintLayout root, in that order, and returns a binding holding them, or throws naming the
 * first one not found. Callers attach click handling or text through the three fields and use
 * getRoot for the whole bar.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.quarovex.saas.directions.R;

public final class SearchBarBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView scanButton;

    public final AppCompatImageView speechButton;

    public final MaterialTextView searchView;

    public SearchBarBinding(
        ConstraintLayout root,
        AppCompatImageView scanButton,
        AppCompatImageView speechButton,
        MaterialTextView searchView
    ) {
        this.root = root;
        this.scanButton = scanButton;
        this.speechButton = speechButton;
        this.searchView = searchView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static SearchBarBinding bind(View view) {
        int id = R.id.scan;
        AppCompatImageView scanButton = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (scanButton != null) {
            // The cast runs after the scan image is found, so if the root is not a
            // ConstraintLayout, ClassCastException is thrown before the speech lookup.
            ConstraintLayout root = (ConstraintLayout)view;
            id = R.id.searchSpeech;
            // Reached only when scan was found, so id moves on to the speech view before it is
            // searched.
            AppCompatImageView speechButton = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (speechButton != null) {
                id = R.id.searchView;
                MaterialTextView searchView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                if (searchView != null) {
                    return new SearchBarBinding(root, scanButton, speechButton, searchView);
                }
            }
        }
        // id names the first view not found; for example, if scan and speech are found but the
        // search text is not, id is R.id.searchView and the message carries its resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}
