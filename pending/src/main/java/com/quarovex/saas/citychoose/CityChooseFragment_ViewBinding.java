/*
 * Wires the fragment's fields to its layout: the constructor fills citiesRV and stateView from the
 * recyclerView and stateView ids and sends taps on addCity to onAddCityClick. unbind clears those
 * fields and the click listener, and it may be called only once.
 */
package com.quarovex.saas.citychoose;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class CityChooseFragment_ViewBinding implements Unbinder {
  private CityChooseFragment target;

  private View addCityView;

  @UiThread
  public CityChooseFragment_ViewBinding(final CityChooseFragment target, View source) {
    this.target = target;

    View view;
    target.citiesRV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'citiesRV'", RecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addCity, "method 'onAddCityClick'");
    addCityView = view;
    // DebouncingOnClickListener ignores a tap that follows straight after another, so a quick
    // double tap does not open AddCityActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCityClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.citiesRV = null;
    target.stateView = null;

    // The listener holds the fragment, so it is removed here to stop the view keeping the fragment
    // reachable.
    addCityView.setOnClickListener(null);
    addCityView = null;
  }
}
