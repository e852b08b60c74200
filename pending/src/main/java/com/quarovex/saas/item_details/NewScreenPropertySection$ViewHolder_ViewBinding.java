/*
 * Connects a NewScreenPropertySection.ViewHolder to its key text view. The constructor fills
 * target.key from d_2.c with R.id.key and the TextView class, and unbind() clears the stored
 * holder and then key. A second unbind() throws IllegalStateException.
 */
package com.quarovex.saas.item_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.d_2;

import com.quarovex.saas.ma.R;

public class NewScreenPropertySection$ViewHolder_ViewBinding implements Unbinder {
  private NewScreenPropertySection.ViewHolder target;

  @UiThread
  public NewScreenPropertySection$ViewHolder_ViewBinding(NewScreenPropertySection.ViewHolder target,
      View source) {
    this.target = target;

    target.key = d_2.c(source, R.id.key, "field 'key'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewScreenPropertySection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
  }
}
