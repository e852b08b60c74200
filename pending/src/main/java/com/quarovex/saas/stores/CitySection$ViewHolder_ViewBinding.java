/*
 * Binds the single city-name TextView of CitySection.ViewHolder and clears it again; each binding
 * can be unbound only once.
 */
package com.quarovex.saas.stores;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class CitySection$ViewHolder_ViewBinding implements Unbinder {
  private CitySection.ViewHolder holder;

  @UiThread
  public CitySection$ViewHolder_ViewBinding(CitySection.ViewHolder holder, View source) {
    this.holder = holder;

    // The field is looked up under R.id.city_name, and a missing view makes the lookup throw.
    holder.name = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    CitySection.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first makes a repeated unbind throw.
    this.holder = null;

    holder.name = null;
  }
}
