/*
 * Connects the fragment's view fields to views in the inflated layout and clears them again. The
 * constructor looks up each id under source and assigns the result to the matching field of
 * target. unbind nulls every field and drops target, so code reading those fields after unbinding
 * sees null.
 */
package com.quarovex.saas.store_on_map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;
import com.yandex.mapkit.mapview.MapView;

public class StoreOnMapFragment_ViewBinding implements Unbinder {
  private StoreOnMapFragment target;

  @UiThread
  public StoreOnMapFragment_ViewBinding(StoreOnMapFragment target, View source) {
    this.target = target;

    // Each resource id is paired with one field. Some ids differ from their field names
    // (addressSheet feeds mapSheetAddress, route feeds routeSheet), so renaming an id in the
    // layout must be done here too.
    target.mapView = Utils.b(source, R.id.map, "field 'mapView'", MapView.class);
    target.mapControls = Utils.b(source, R.id.mapControls, "field 'mapControls'", ConstraintLayout.class);
    target.userLocation = Utils.b(source, R.id.userLocation, "field 'userLocation'", ImageView.class);
    target.plus = Utils.b(source, R.id.plus, "field 'plus'", ImageView.class);
    target.minus = Utils.b(source, R.id.minus, "field 'minus'", ImageView.class);
    // findRequiredView throws when the layout has no view with this id, quoting the description
    // string. bottomSheet is kept as a plain View, which is all BottomSheetBehavior.from needs.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'bottomSheet'");
    target.brandSheet = Utils.b(source, R.id.brandSheet, "field 'brandSheet'", TextView.class);
    target.mapSheetAddress = Utils.b(source, R.id.addressSheet, "field 'mapSheetAddress'", TextView.class);
    target.metroSheet = Utils.b(source, R.id.metroSheet, "field 'metroSheet'", TextView.class);
    target.mapSheetPhone = Utils.b(source, R.id.phoneSheet, "field 'mapSheetPhone'", TextView.class);
    target.mapSheetSchedule = Utils.b(source, R.id.scheduleSheet, "field 'mapSheetSchedule'", TextView.class);
    target.isCashlessSheet = Utils.b(source, R.id.isCashlessSheet, "field 'isCashlessSheet'", TextView.class);
    target.distance = Utils.b(source, R.id.distance, "field 'distance'", TextView.class);
    target.routeSheet = Utils.b(source, R.id.route, "field 'routeSheet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOnMapFragment target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mapControls = null;
    target.userLocation = null;
    target.plus = null;
    target.minus = null;
    target.bottomSheet = null;
    target.brandSheet = null;
    target.mapSheetAddress = null;
    target.metroSheet = null;
    target.mapSheetPhone = null;
    target.mapSheetSchedule = null;
    target.isCashlessSheet = null;
    target.distance = null;
    target.routeSheet = null;
  }
}
