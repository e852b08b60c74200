/*
 * Gives typed access to a view tree that holds text, image, button, list and frame children. bind
 * searches the root for 12 child ids in a fixed order and keeps 11 of them, plus the root cast to
 * ConstraintLayout; if an id is absent, it throws, naming the first missing one. Fields are final
 * and set once by the constructor, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.saas.directions.R;

public final class PhotoGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView address;

  @NonNull
  public final MaterialTextView brand;

  @NonNull
  public final ShapeableImageView brandIcon;

  @NonNull
  public final MaterialTextView distance;

  @NonNull
  public final MaterialButton loadPhoto;

  @NonNull
  public final MaterialTextView photoCount;

  /**
   * bind only locates this RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView photos;

  @NonNull
  public final AppCompatImageView route;

  @NonNull
  public final MaterialTextView schedule;

  @NonNull
  public final AppCompatImageView showOnMap;

  /**
   * Typed as FrameLayout, so the view bind finds under R.id.toPhotos must be a FrameLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout toPhotos;

  /**
   * Stores all 12 arguments unchecked; five are MaterialTextView and two are AppCompatImageView,
   * so swapping same-typed arguments compiles but binds the wrong views.
   */
  public PhotoGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView address,
      @NonNull MaterialTextView brand, @NonNull ShapeableImageView brandIcon,
      @NonNull MaterialTextView distance, @NonNull MaterialButton loadPhoto,
      @NonNull MaterialTextView photoCount, @NonNull RecyclerView photos,
      @NonNull AppCompatImageView route, @NonNull MaterialTextView schedule,
      @NonNull AppCompatImageView showOnMap, @NonNull FrameLayout toPhotos) {
    this.rootView = rootView;
    this.address = address;
    this.brand = brand;
    this.brandIcon = brandIcon;
    this.distance = distance;
    this.loadPhoto = loadPhoto;
    this.photoCount = photoCount;
    this.photos = photos;
    this.route = route;
    this.schedule = schedule;
    this.showOnMap = showOnMap;
    this.toPhotos = toPhotos;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the matching layout; it returns a complete binding or throws, never null.
   */
  @NonNull
  public static PhotoGalleryBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out with its id.
    int id;
    // Any failed lookup breaks out of this block to the throw below, skipping construction, with
    // id holding the failing id.
    missingId: {
      // Each id assignment must precede its own lookup so that a break reports the right id.
      id = R.id.address;
      MaterialTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.brand;
      MaterialTextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.brandIcon;
      ShapeableImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = R.id.distance;
      MaterialTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // The Barrier is required but not kept: a layout without infoBarrier makes bind throw even
      // though no field holds it.
      id = R.id.infoBarrier;
      Barrier infoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (infoBarrier == null) {
        break missingId;
      }

      id = R.id.loadPhoto;
      MaterialButton loadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (loadPhoto == null) {
        break missingId;
      }

      id = R.id.photoCount;
      MaterialTextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.photos;
      RecyclerView photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.route;
      AppCompatImageView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.schedule;
      MaterialTextView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.showOnMap;
      AppCompatImageView showOnMap = ViewBindings.findChildViewById(rootView, id);
      if (showOnMap == null) {
        break missingId;
      }

      id = R.id.toPhotos;
      FrameLayout toPhotos = ViewBindings.findChildViewById(rootView, id);
      if (toPhotos == null) {
        break missingId;
      }

      // Runs only after all 12 lookups succeed; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new PhotoGalleryBinding((ConstraintLayout) rootView, address, brand, brandIcon,
          distance, loadPhoto, photoCount, photos, route, schedule, showOnMap, toPhotos);
    }
    // Example: if photos is missing, id equals R.id.photos, so route, schedule, showOnMap and
    // toPhotos are never looked up and the message names photos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
