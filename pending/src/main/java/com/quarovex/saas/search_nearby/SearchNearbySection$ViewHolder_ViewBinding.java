/*
 * Connects a SearchNearbySection row holder's nearbyAddress checkbox to its view by id, and clears
 * it on unbind. A second unbind throws because the target is dropped first.
 */
package com.quarovex.saas.search_nearby;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.d_2;

import com.quarovex.saas.ma.R;

public class SearchNearbySection$ViewHolder_ViewBinding implements Unbinder {
  private SearchNearbySection.ViewHolder target;

  @UiThread
  public SearchNearbySection$ViewHolder_ViewBinding(SearchNearbySection.ViewHolder target,
      View source) {
    this.target = target;

    target.nearbyAddress = d_2.c(source, R.id.nearby_address, "field 'nearbyAddress'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNearbySection.ViewHolder target = this.target;
    // Guards against a repeated unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearbyAddress = null;
  }
}
