/*
 * Binds the activity's layout views into its fields by ID, and unbind clears those fields again.
 * Each lookup fails with an exception if the view is missing or has the wrong type. The toolbar is
 * not among the bound fields.
 */
package com.quarovex.saas.search_nearby;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;
import com.yandex.mapkit.mapview.MapView;

public class SelectOnMapActivity_ViewBinding implements Unbinder {
  private SelectOnMapActivity target;

  @UiThread
  public SelectOnMapActivity_ViewBinding(SelectOnMapActivity target, View source) {
    this.target = target;

    // All five lookups are required, so a layout without any of these IDs fails here instead of
    // producing a null field later.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.mapControls = Utils.findRequiredViewAsType(source, R.id.mapControls, "field 'mapControls'", ConstraintLayout.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.userLocation, "field 'userLocation'", ImageView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", ImageView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOnMapActivity target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.mapControls = null;
    target.userLocation = null;
    target.plus = null;
    target.minus = null;
  }
}
