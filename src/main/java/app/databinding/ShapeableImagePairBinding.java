/*
 * Holds a ShapeableImageView root and an image field of the same type, each assigned once in the
 * constructor; getRoot returns the root, and nothing here requires the two references to be
 * different views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImagePairBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView rootView;

    @NonNull
    public final ShapeableImageView image;

    public ShapeableImagePairBinding(@NonNull ShapeableImageView rootView,
                                     @NonNull ShapeableImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
