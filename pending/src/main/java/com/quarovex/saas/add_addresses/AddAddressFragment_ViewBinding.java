/*
 * Connects AddAddressFragment's view fields to the views of its inflated layout and releases them
 * again. The constructor looks up each view by id under the given root and assigns it into the
 * fragment's package-visible fields; unbind clears the same fields, so the fragment keeps no view
 * references after its view is gone.
 */
package com.quarovex.saas.add_addresses;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.quarovex.saas.ma.R;
import com.yandex.mapkit.mapview.MapView;

public class AddAddressFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the binding as already released.
   */
  private AddAddressFragment target;

  @UiThread
  public AddAddressFragment_ViewBinding(AddAddressFragment target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout mismatch fails here instead of later as a null
    // field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.mapControls = Utils.findRequiredViewAsType(source, R.id.mapControls, "field 'mapControls'", ConstraintLayout.class);
    target.userLocationView = Utils.findRequiredViewAsType(source, R.id.userLocation, "field 'userLocationView'", ImageView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", ImageView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", ImageView.class);
    target.touchebleMap = Utils.findRequiredView(source, R.id.toucheble_map, "field 'touchebleMap'");
    target.addressNameInput = Utils.findRequiredViewAsType(source, R.id.address_name_input, "field 'addressNameInput'", TextInputLayout.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", ConstraintLayout.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", EditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressFragment target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mapControls = null;
    target.userLocationView = null;
    target.plus = null;
    target.minus = null;
    target.touchebleMap = null;
    target.addressNameInput = null;
    target.addressLayout = null;
    target.addressName = null;
    target.button = null;
  }
}
