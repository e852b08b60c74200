/*
 * Connects CyriLiaFragment's city row fields to views in an inflated layout and clears them again
 * on unbind.
 */
package com.quarovex.saas.how_to_order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class CyriLiaFragment_ViewBinding implements Unbinder {
  private CyriLiaFragment target;

  @UiThread
  public CyriLiaFragment_ViewBinding(CyriLiaFragment target, View source) {
    this.target = target;

    // Each lookup throws if R.id.city_layout or R.id.city_name is missing or is not of the stated
    // type, so the layout must contain both views.
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", LinearLayout.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CyriLiaFragment target = this.target;
    // unbind may run only once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityLayout = null;
    target.cityName = null;
  }
}
