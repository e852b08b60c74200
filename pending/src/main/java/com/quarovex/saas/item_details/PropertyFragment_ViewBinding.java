/*
 * Connects PropertyFragment.value to the R.id.value view through d_2.c in the constructor.
 * unbind() clears the stored fragment and then value, and a second unbind() throws
 * IllegalStateException because the stored fragment is already null.
 */
package com.quarovex.saas.item_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.d_2;

import com.quarovex.saas.ma.R;

public class PropertyFragment_ViewBinding implements Unbinder {
  private PropertyFragment target;

  @UiThread
  public PropertyFragment_ViewBinding(PropertyFragment target, View source) {
    this.target = target;

    target.value = d_2.c(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value = null;
  }
}
