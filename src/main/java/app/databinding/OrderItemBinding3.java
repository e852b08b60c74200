/*
 * Turns an inflated view tree into typed view references. bind looks up 26 child ids under the
 * root in a fixed order; if all are found, it passes 23 of them plus the root, cast to
 * ConstraintLayout, to the constructor. If any id is absent, it throws, naming the first one it
 * could not find. Every field is final and set once, so callers read views straight from the
 * fields, and getRoot returns the ConstraintLayout for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.core.ui.widget.DashTextView;
import com.quarovex.saas.directions.R;

public final class OrderItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind fills this from R.id.accessibility, not from an id spelled like the field, so renaming
   * the field does not change which view it gets.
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

  /**
   * Typed with a custom DashTextView class; bind's lookup for the id count must find a view of
   * that class.
   */
  @NonNull
  public final DashTextView count;

  @NonNull
  public final MaterialTextView distance;

  @NonNull
  public final MaterialTextView hasOrders;

  @NonNull
  public final MaterialTextView highlight;

  /**
   * A separate ImageView from accessibilityIcon, found under its own id R.id.isAccessible;
   * swapping the two ids in bind would still compile.
   */
  @NonNull
  public final ImageView isAccessible;

  /**
   * One of three RecyclerViews in this binding; none of them gets an adapter or layout manager in
   * this class.
   */
  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final MaterialTextView loyaltyPrice;

  @NonNull
  public final MaterialTextView loyaltyPriceLabel;

  @NonNull
  public final MaterialTextView metro;

  @NonNull
  public final RecyclerView ordersRecyclerView;

  @NonNull
  public final MaterialTextView price;

  @NonNull
  public final MaterialTextView rating;

  @NonNull
  public final MaterialTextView regularPriceLabel;

  @NonNull
  public final MaterialTextView schedule;

  @NonNull
  public final MaterialTextView scheduleText;

  @NonNull
  public final MaterialButton select;

  @NonNull
  public final AppCompatImageView showOnMap;

  @NonNull
  public final RecyclerView warningsRecyclerView;

  /**
   * Stores each of the 24 arguments without checks; 14 are MaterialTextView, so swapping two of
   * them at a call compiles but wires the wrong views.
   */
  public OrderItemBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accessibilityIcon, @NonNull MaterialTextView address,
      @NonNull MaterialTextView brand, @NonNull ShapeableImageView brandIcon,
      @NonNull MaterialTextView buildTime, @NonNull DashTextView count,
      @NonNull MaterialTextView distance, @NonNull MaterialTextView hasOrders,
      @NonNull MaterialTextView highlight, @NonNull ImageView isAccessible,
      @NonNull RecyclerView itemsRecyclerView, @NonNull MaterialTextView loyaltyPrice,
      @NonNull MaterialTextView loyaltyPriceLabel, @NonNull MaterialTextView metro,
      @NonNull RecyclerView ordersRecyclerView, @NonNull MaterialTextView price,
      @NonNull MaterialTextView rating, @NonNull MaterialTextView regularPriceLabel,
      @NonNull MaterialTextView schedule, @NonNull MaterialTextView scheduleText,
      @NonNull MaterialButton select, @NonNull AppCompatImageView showOnMap,
      @NonNull RecyclerView warningsRecyclerView) {
    this.rootView = rootView;
    this.accessibilityIcon = accessibilityIcon;
    this.address = address;
    this.brand = brand;
    this.brandIcon = brandIcon;
    this.buildTime = buildTime;
    this.count = count;
    this.distance = distance;
    this.hasOrders = hasOrders;
    this.highlight = highlight;
    this.isAccessible = isAccessible;
    this.itemsRecyclerView = itemsRecyclerView;
    this.loyaltyPrice = loyaltyPrice;
    this.loyaltyPriceLabel = loyaltyPriceLabel;
    this.metro = metro;
    this.ordersRecyclerView = ordersRecyclerView;
    this.price = price;
    this.rating = rating;
    this.regularPriceLabel = regularPriceLabel;
    this.schedule = schedule;
    this.scheduleText = scheduleText;
    this.select = select;
    this.showOnMap = showOnMap;
    this.warningsRecyclerView = warningsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the matching inflated layout; it never returns null and either builds a
   * complete binding or throws.
   */
  @NonNull
  public static OrderItemBinding3 bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out with its id.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the throw below,
    // with id still holding the id that failed.
    missingId: {
      // id is reassigned just before each lookup; that assignment must stay ahead of its lookup,
      // or a failure would report the previous id.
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

      // brandContainer is looked up only to require it: it is not passed to the constructor, yet
      // its absence still makes bind throw.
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

      id = R.id.count;
      // The lookup's result type is inferred from this variable, so a view with id count that is
      // not a DashTextView throws ClassCastException at this assignment.
      DashTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.distance;
      MaterialTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.hasOrders;
      MaterialTextView hasOrders = ViewBindings.findChildViewById(rootView, id);
      if (hasOrders == null) {
        break missingId;
      }

      id = R.id.highlight;
      MaterialTextView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      // infoContainer, and the infoFlow helper below, are required the same way: each must exist,
      // but neither is stored on the binding.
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

      // The three RecyclerView lookups use distinct ids, and each result goes to its own
      // parameter; keeping them in constructor order avoids crossing the lists.
      id = R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loyaltyPrice;
      MaterialTextView loyaltyPrice = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPrice == null) {
        break missingId;
      }

      id = R.id.loyaltyPriceLabel;
      MaterialTextView loyaltyPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPriceLabel == null) {
        break missingId;
      }

      id = R.id.metro;
      MaterialTextView metro = ViewBindings.findChildViewById(rootView, id);
      if (metro == null) {
        break missingId;
      }

      id = R.id.ordersRecyclerView;
      RecyclerView ordersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerView == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rating;
      MaterialTextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.regularPriceLabel;
      MaterialTextView regularPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (regularPriceLabel == null) {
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

      id = R.id.select;
      MaterialButton select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.showOnMap;
      AppCompatImageView showOnMap = ViewBindings.findChildViewById(rootView, id);
      if (showOnMap == null) {
        break missingId;
      }

      id = R.id.warningsRecyclerView;
      RecyclerView warningsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (warningsRecyclerView == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout, and the arguments must follow the constructor's parameter
      // order.
      return new OrderItemBinding3((ConstraintLayout) rootView, accessibilityIcon, address, brand,
          brandIcon, buildTime, count, distance, hasOrders, highlight, isAccessible,
          itemsRecyclerView, loyaltyPrice, loyaltyPriceLabel, metro, ordersRecyclerView, price,
          rating, regularPriceLabel, schedule, scheduleText, select, showOnMap,
          warningsRecyclerView);
    }
    // Example: if address is present but brand is not, id was last set to R.id.brand, so the
    // message names brand and the later lookups never run. The local missingId can share the
    // label's name because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning a partly filled binding, so a caller never
    // sees a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
