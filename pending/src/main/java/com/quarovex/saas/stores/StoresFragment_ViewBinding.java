/*
 * Connects the views of a stores screen layout to the matching fields of a StoresFragment, and
 * releases them again on unbind. The constructor looks up each required view by id in the source
 * view and stores it on the target. unbind() runs once and sets those same fields to null, so the
 * fragment no longer holds the views. The map, list, zoom and location controls, and the
 * bottom-sheet text fields are all bound together in a single pass.
 */
package com.quarovex.saas.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;
import com.yandex.mapkit.mapview.MapView;

public class StoresFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null in unbind, which marks this binding as
   * already cleared.
   */
  private StoresFragment target;

  @UiThread
  public StoresFragment_ViewBinding(StoresFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view has a different class, so a layout missing any of these ids fails at
    // bind time.
    target.storesRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'storesRV'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", TextView.class);
    target.mapControls = Utils.findRequiredViewAsType(source, R.id.mapControls, "field 'mapControls'", ConstraintLayout.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.userLocation, "field 'userLocation'", ImageView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", ImageView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", ImageView.class);
    // bottomSheet is bound as a plain View with no class check, unlike the other fields.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'bottomSheet'");
    target.brandSheet = Utils.findRequiredViewAsType(source, R.id.brandSheet, "field 'brandSheet'", TextView.class);
    target.mapSheetAddress = Utils.findRequiredViewAsType(source, R.id.addressSheet, "field 'mapSheetAddress'", TextView.class);
    target.metroSheet = Utils.findRequiredViewAsType(source, R.id.metroSheet, "field 'metroSheet'", TextView.class);
    target.mapSheetPhone = Utils.findRequiredViewAsType(source, R.id.phoneSheet, "field 'mapSheetPhone'", TextView.class);
    target.mapSheetSchedule = Utils.findRequiredViewAsType(source, R.id.scheduleSheet, "field 'mapSheetSchedule'", TextView.class);
    target.isCashlessSheet = Utils.findRequiredViewAsType(source, R.id.isCashlessSheet, "field 'isCashlessSheet'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.routeSheet = Utils.findRequiredViewAsType(source, R.id.route, "field 'routeSheet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding drops its own reference to the fragment
    // too.
    this.target = null;

    // Every field that the constructor assigned is reset here; a new bound field needs a matching
    // line both above and here.
    target.storesRV = null;
    target.mapView = null;
    target.terms = null;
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
