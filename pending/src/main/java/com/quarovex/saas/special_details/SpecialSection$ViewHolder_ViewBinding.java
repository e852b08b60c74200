/*
 * Fills the name, image, date and descr fields of a SpecialSection.ViewHolder from the source view
 * when constructed, and sets all four back to null on unbind. The binding keeps the holder only
 * until unbind runs, and it clears that reference first so a repeated unbind call is detected.
 */
package com.quarovex.saas.special_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class SpecialSection$ViewHolder_ViewBinding implements Unbinder {
  private SpecialSection.ViewHolder target;

  @UiThread
  public SpecialSection$ViewHolder_ViewBinding(SpecialSection.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.b(source, R.id.name, "field 'name'", TextView.class);
    target.image = Utils.b(source, R.id.image, "field 'image'", ImageView.class);
    target.date = Utils.b(source, R.id.date, "field 'date'", TextView.class);
    target.descr = Utils.b(source, R.id.descr, "field 'descr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSection.ViewHolder target = this.target;
    // A null target means the bindings were cleared earlier, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.image = null;
    target.date = null;
    target.descr = null;
  }
}
