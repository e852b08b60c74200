/*
 * Looks up the city name text view by id and stores it in the holder. Unbind clears that field and
 * the stored target, so a second unbind call throws.
 */
package com.quarovex.saas.citychoose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class CitiesSection$ViewHolder_ViewBinding implements Unbinder {
  private CitiesSection.ViewHolder target;

  @UiThread
  public CitiesSection$ViewHolder_ViewBinding(CitiesSection.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitiesSection.ViewHolder target = this.target;
    // A null target means unbind already ran, and a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
  }
}
