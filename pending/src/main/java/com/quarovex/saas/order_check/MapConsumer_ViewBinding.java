/*
 * Binds each MapConsumer view field to a view found by id in the source view, and sets all of them
 * back to null on unbind. Each lookup is required, so a missing view or one of the wrong type
 * fails at bind time, with the quoted field name in the error message.
 */
package com.quarovex.saas.order_check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;
import com.yandex.mapkit.mapview.MapView;

/**
 * Created by ButterKnife.bind for a MapConsumer; it is the Unbinder that MapConsumer keeps.
 */
public class MapConsumer_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind runs; once it is null, a second unbind can be detected.
   */
  private MapConsumer target;

  @UiThread
  public MapConsumer_ViewBinding(MapConsumer target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.mapControls = Utils.findRequiredViewAsType(source, R.id.mapControls, "field 'mapControls'", ConstraintLayout.class);
    target.userLocationView = Utils.findRequiredViewAsType(source, R.id.userLocation, "field 'userLocationView'", ImageView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", ImageView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", ImageView.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", TextView.class);
    // bottomSheet is bound as a plain View because BottomSheetBehavior.from takes any view.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'bottomSheet'");
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'tvBrand'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvStoreAddress'", TextView.class);
    target.tvMetro = Utils.findRequiredViewAsType(source, R.id.metro, "field 'tvMetro'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'tvSchedule'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'tvDistance'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.llItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'llItemLayout'", LinearLayout.class);
    target.tvToggleView = Utils.findRequiredViewAsType(source, R.id.toggle_text, "field 'tvToggleView'", TextView.class);
    target.ivToggleImage = Utils.findRequiredViewAsType(source, R.id.toggle_image, "field 'ivToggleImage'", ImageView.class);
    target.bnSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'bnSelect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapConsumer target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so the guard above holds even if clearing is
    // cut short.
    this.target = null;

    target.mapView = null;
    target.mapControls = null;
    target.userLocationView = null;
    target.plus = null;
    target.minus = null;
    target.terms = null;
    target.bottomSheet = null;
    target.tvBrand = null;
    target.tvStoreAddress = null;
    target.tvMetro = null;
    target.tvPhone = null;
    target.tvSchedule = null;
    target.tvPayMethod = null;
    target.tvDistance = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.llItemLayout = null;
    target.tvToggleView = null;
    target.ivToggleImage = null;
    target.bnSelect = null;
  }
}
