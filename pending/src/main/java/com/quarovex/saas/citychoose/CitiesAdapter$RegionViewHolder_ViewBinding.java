/*
 * Connects a region header holder to its layout views. The constructor fills name, arrow,
 * strokeView and divider from the row view, failing if an id is missing or has the wrong type.
 * unbind nulls all four fields.
 */
package com.quarovex.saas.citychoose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.StrokeView;

public final class CitiesAdapter$RegionViewHolder_ViewBinding implements Unbinder {
  private CitiesAdapter.RegionViewHolder target;

  @UiThread
  public CitiesAdapter$RegionViewHolder_ViewBinding(CitiesAdapter.RegionViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.strokeView = Utils.findRequiredViewAsType(source, R.id.stroke_view, "field 'strokeView'", StrokeView.class);
    // divider is looked up as a plain View because the holder only ever sets its background
    // colour.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    CitiesAdapter.RegionViewHolder target = this.target;
    // The first unbind clears the target reference, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.arrow = null;
    target.strokeView = null;
    target.divider = null;
  }
}
