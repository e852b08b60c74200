/*
 * Maps an inflated view tree onto typed fields. bind looks up 14 child ids in a fixed order; on
 * success it passes 11 of them, with the root cast to ConstraintLayout, to the constructor.
 * Otherwise it throws, naming the first id that is absent. Fields are final and set once, and
 * getRoot returns the ConstraintLayout for attaching to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.saas.directions.R;

public final class ShopItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind fills this from R.id.accessibility, not from an id spelled like the field, so the field
   * name does not decide which view it gets.
   */
  @NonNull
  public final ImageView accessibilityIcon;

  @NonNull
  public final MaterialTextView address;

  @NonNull
  public final MaterialTextView brand;

  @NonNull
  public final ShapeableImageView brandIcon;

  @NonNull
  public final MaterialTextView buildTime;

  @NonNull
  public final MaterialTextView distance;

  /**
   * A distinct ImageView found under R.id.isAccessible; because it shares its type with
   * accessibilityIcon, swapping the two ids in bind would still compile.
   */
  @NonNull
  public final ImageView isAccessible;

  @NonNull
  public final MaterialTextView metro;

  /**
   * Typed as AppCompatImageView, so the view with id route must be one, or bind throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public final AppCompatImageView route;

  @NonNull
  public final MaterialTextView schedule;

  @NonNull
  public final MaterialTextView scheduleText;

  /**
   * Stores each of the 12 arguments unchecked; seven are MaterialTextView and two are ImageView,
   * so reordering same-typed arguments compiles but wires the wrong views.
   */
  public ShopItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accessibilityIcon,
      @NonNull MaterialTextView address, @NonNull MaterialTextView brand,
      @NonNull ShapeableImageView brandIcon, @NonNull MaterialTextView buildTime,
      @NonNull MaterialTextView distance, @NonNull ImageView isAccessible,
      @NonNull MaterialTextView metro, @NonNull AppCompatImageView route,
      @NonNull MaterialTextView schedule, @NonNull MaterialTextView scheduleText) {
    this.rootView = rootView;
    this.accessibilityIcon = accessibilityIcon;
    this.address = address;
    this.brand = brand;
    this.brandIcon = brandIcon;
    this.buildTime = buildTime;
    this.distance = distance;
    this.isAccessible = isAccessible;
    this.metro = metro;
    this.route = route;
    this.schedule = schedule;
    this.scheduleText = scheduleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the matching layout; it returns a full binding or throws, never null.
   */
  @NonNull
  public static ShopItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out with its id.
    int id;
    // A break from any lookup skips the constructor call and lands on the throw, with id set to
    // the id that failed.
    missingId: {
      // id must be set before each lookup, because the throw after the block reads whichever id
      // was assigned last.
      id = R.id.accessibility;
      ImageView accessibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityIcon == null) {
        break missingId;
      }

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

      // brandContainer is required only for its presence: it is not passed to the constructor, yet
      // without it bind throws.
      id = R.id.brandContainer;
      LinearLayout brandContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandContainer == null) {
        break missingId;
      }

      id = R.id.brandIcon;
      ShapeableImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = R.id.buildTime;
      MaterialTextView buildTime = ViewBindings.findChildViewById(rootView, id);
      if (buildTime == null) {
        break missingId;
      }

      id = R.id.distance;
      MaterialTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // infoContainer, and the infoFlow helper after it, are also required without being stored; a
      // layout missing either makes bind fail.
      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoFlow;
      Flow infoFlow = ViewBindings.findChildViewById(rootView, id);
      if (infoFlow == null) {
        break missingId;
      }

      id = R.id.isAccessible;
      ImageView isAccessible = ViewBindings.findChildViewById(rootView, id);
      if (isAccessible == null) {
        break missingId;
      }

      id = R.id.metro;
      MaterialTextView metro = ViewBindings.findChildViewById(rootView, id);
      if (metro == null) {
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

      id = R.id.scheduleText;
      MaterialTextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      // Reached only when all 14 lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout, and the argument order must match the constructor's.
      return new ShopItemBinding((ConstraintLayout) rootView, accessibilityIcon, address, brand,
          brandIcon, buildTime, distance, isAccessible, metro, route, schedule, scheduleText);
    }
    // Example: if metro is missing while earlier ids exist, id holds R.id.metro, so route,
    // schedule and scheduleText are never searched and the message names metro.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning a partial binding, so no caller receives a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
