/*
 * Binds the name, image and description views of a special's holder by id and nulls them on
 * unbind. The constructor assigns all three fields before the holder uses them. unbind works once
 * and throws on a second call.
 */
package com.quarovex.saas.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class SpecialsSection$ViewHolder_ViewBinding implements Unbinder {
  private SpecialsSection.ViewHolder holder;

  @UiThread
  public SpecialsSection$ViewHolder_ViewBinding(SpecialsSection.ViewHolder target, View source) {
    this.holder = target;

    // This lookup throws, naming the field, if the id is missing from the layout or points at a
    // view of another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.descr = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialsSection.ViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // holder is nulled before the fields so that a second unbind throws.
    holder = null;

    target.name = null;
    target.image = null;
    target.descr = null;
  }
}
