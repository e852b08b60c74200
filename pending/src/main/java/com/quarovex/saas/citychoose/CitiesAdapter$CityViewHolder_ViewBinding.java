/*
 * Binds a city row's holder to its layout: the constructor looks up the cityName view, checks it
 * is a TextView and stores it in the holder's name field. unbind clears that field again, and
 * calling it a second time throws.
 */
package com.quarovex.saas.citychoose;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public final class CitiesAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private CitiesAdapter.CityViewHolder target;

  @UiThread
  public CitiesAdapter$CityViewHolder_ViewBinding(CitiesAdapter.CityViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    CitiesAdapter.CityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
