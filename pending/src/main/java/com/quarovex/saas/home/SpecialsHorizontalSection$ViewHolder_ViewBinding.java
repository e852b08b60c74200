package com.quarovex.saas.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

/**
 * Looks up the name, image and description views by id and stores them in the holder's fields.
 * Unbind clears all three fields and the stored target, so a second unbind call throws.
 */
public class SpecialsHorizontalSection$ViewHolder_ViewBinding implements Unbinder {
  private SpecialsHorizontalSection.ViewHolder target;

  @UiThread
  public SpecialsHorizontalSection$ViewHolder_ViewBinding(SpecialsHorizontalSection.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type. The three views must
    // therefore all be in the layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.descr = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialsHorizontalSection.ViewHolder target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.image = null;
    target.descr = null;
  }
}
