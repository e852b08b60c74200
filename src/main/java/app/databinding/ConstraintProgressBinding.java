/*
 * Collects a clear image, a name text and a progress bar from under a ConstraintLayout root into
 * an immutable ViewBinding; bind checks each in turn and throws as soon as one is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.quarovex.saas.directions.R;

/**
 * Layout with a clear icon, a name text and a progress bar.
 */
public final class ConstraintProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Set from the view with id R.id.clear in bind.
     */
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final ProgressBar progress;

    public ConstraintProgressBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AppCompatImageView icon, @NonNull MaterialTextView name, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintProgressBinding bind(@NonNull View rootView) {
        int id;
        // Order is clear, name, progress; id tracks the current lookup, so the thrown message
        // names the first absent view; for example, a root holding clear and name but no progress
        // reports the progress id.
        missingId:
        {
            id = R.id.clear;
            AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.name;
            MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Only after all three lookups succeed is the root cast to ConstraintLayout and the
            // binding built, so a failed lookup never yields a partial binding.
            return new ConstraintProgressBinding((ConstraintLayout) rootView, clear, name,
                    progress);
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
