/*
 * Assigns ListConsumer's four view fields by id from the given root view, and unbind sets them
 * back to null.
 */
package com.quarovex.saas.order_check;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.d_2;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.StrokeView;

public class ListConsumer_ViewBinding implements Unbinder {
  private ListConsumer target;

  @UiThread
  public ListConsumer_ViewBinding(ListConsumer target, View source) {
    // Kept only until unbind, which uses it to reach the fields.
    this.target = target;

    target.recyclerView = d_2.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addressLayout = d_2.c(source, R.id.address_layout, "field 'addressLayout'", ConstraintLayout.class);
    target.strokeView = d_2.c(source, R.id.stroke_view, "field 'strokeView'", StrokeView.class);
    target.addressName = d_2.c(source, R.id.address_name, "field 'addressName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListConsumer target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addressLayout = null;
    target.strokeView = null;
    target.addressName = null;
  }
}
