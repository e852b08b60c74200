/*
 * Connects a PropertySection.ViewHolder to its value text view through d_2.c with R.id.value.
 * unbind() clears the stored holder before nulling value, so a second unbind() throws
 * IllegalStateException.
 */
package com.quarovex.saas.item_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.d_2;

import com.quarovex.saas.ma.R;

public class PropertySection$ViewHolder_ViewBinding implements Unbinder {
  private PropertySection.ViewHolder target;

  @UiThread
  public PropertySection$ViewHolder_ViewBinding(PropertySection.ViewHolder target, View source) {
    this.target = target;

    target.value = d_2.c(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertySection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value = null;
  }
}
