/*
 * Binds the store detail layout: a ConstraintLayout root holding text views for address, brand,
 * build time, distance, metro, rating and schedule, two image views, a brand icon and two recycler
 * views. bind finds every required child by ID in a fixed order and stops at the first one that is
 * missing, reporting that ID. Three lookups (brandContainer, infoContainer, infoFlow) only have to
 * succeed; their views are not kept in fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.saas.directions.R;

public final class StoreDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the child with ID R.id.accessibility, not from an icon ID.
   */
  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final MaterialTextView addressTextView;

  @NonNull
  public final MaterialTextView brandTextView;

  /**
   * Filled from R.id.brandIcon.
   */
  @NonNull
  public final ShapeableImageView brandShapeImageView;

  @NonNull
  public final MaterialTextView buildTimeTextView;

  @NonNull
  public final MaterialTextView distanceTextView;

  /**
   * Filled from R.id.isAccessible; this view and iconImageView come from two different IDs.
   */
  @NonNull
  public final ImageView accessibilityImageView;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final MaterialTextView metroTextView;

  @NonNull
  public final MaterialTextView ratingTextView;

  @NonNull
  public final MaterialTextView scheduleTextView;

  /**
   * Filled from R.id.scheduleText, while scheduleTextView comes from R.id.schedule.
   */
  @NonNull
  public final MaterialTextView scheduleDetailTextView;

  @NonNull
  public final RecyclerView warningsRecyclerView;

  /**
   * Takes the thirteen child views in the same order as bind passes them; any mismatch in argument
   * order would assign views to the wrong fields without an error, since several parameters share
   * a type.
   */
  public StoreDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImageView,
      @NonNull MaterialTextView addressTextView, @NonNull MaterialTextView brandTextView,
      @NonNull ShapeableImageView brandShapeImageView,
      @NonNull MaterialTextView buildTimeTextView, @NonNull MaterialTextView distanceTextView,
      @NonNull ImageView accessibilityImageView, @NonNull RecyclerView itemsRecyclerView,
      @NonNull MaterialTextView metroTextView, @NonNull MaterialTextView ratingTextView,
      @NonNull MaterialTextView scheduleTextView,
      @NonNull MaterialTextView scheduleDetailTextView,
      @NonNull RecyclerView warningsRecyclerView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.addressTextView = addressTextView;
    this.brandTextView = brandTextView;
    this.brandShapeImageView = brandShapeImageView;
    this.buildTimeTextView = buildTimeTextView;
    this.distanceTextView = distanceTextView;
    this.accessibilityImageView = accessibilityImageView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.metroTextView = metroTextView;
    this.ratingTextView = ratingTextView;
    this.scheduleTextView = scheduleTextView;
    this.scheduleDetailTextView = scheduleDetailTextView;
    this.warningsRecyclerView = warningsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id before searching, so when the block is left early, id still holds the ID
   * that failed. Example: if both address and rating are missing, address is checked first and is
   * the one reported.
   */
  @NonNull
  public static StoreDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accessibility;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.address;
      MaterialTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.brand;
      MaterialTextView brandTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandTextView == null) {
        break missingId;
      }

      // Must be present for bind to succeed, even though the binding keeps no reference to it.
      id = R.id.brandContainer;
      LinearLayout brandContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandContainer == null) {
        break missingId;
      }

      id = R.id.brandIcon;
      ShapeableImageView brandShapeImageView = ViewBindings.findChildViewById(rootView, id);
      if (brandShapeImageView == null) {
        break missingId;
      }

      id = R.id.buildTime;
      MaterialTextView buildTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (buildTimeTextView == null) {
        break missingId;
      }

      id = R.id.distance;
      MaterialTextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      // Also required without being kept.
      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // The Flow helper is likewise required but not stored in a field.
      id = R.id.infoFlow;
      Flow infoFlow = ViewBindings.findChildViewById(rootView, id);
      if (infoFlow == null) {
        break missingId;
      }

      id = R.id.isAccessible;
      ImageView accessibilityImageView = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityImageView == null) {
        break missingId;
      }

      id = R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.metro;
      MaterialTextView metroTextView = ViewBindings.findChildViewById(rootView, id);
      if (metroTextView == null) {
        break missingId;
      }

      id = R.id.rating;
      MaterialTextView ratingTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextView == null) {
        break missingId;
      }

      id = R.id.schedule;
      MaterialTextView scheduleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTextView == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      MaterialTextView scheduleDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetailTextView == null) {
        break missingId;
      }

      id = R.id.warningsRecyclerView;
      RecyclerView warningsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (warningsRecyclerView == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups have succeeded; a root that is not a ConstraintLayout
      // then causes a ClassCastException.
      return new StoreDetailBinding((ConstraintLayout) rootView, iconImageView, addressTextView,
          brandTextView, brandShapeImageView, buildTimeTextView, distanceTextView,
          accessibilityImageView, itemsRecyclerView, metroTextView, ratingTextView,
          scheduleTextView, scheduleDetailTextView, warningsRecyclerView);
    }
    // The failing ID is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
