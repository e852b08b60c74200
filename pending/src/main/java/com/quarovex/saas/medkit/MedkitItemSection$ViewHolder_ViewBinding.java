/*
 * Fills the row holder's five views from an item view: the row container, the warning image, the
 * name, the expiry text and the remove button. The holder's constructor calls this binding, and
 * its click listeners need layout and remove to be set at that point. unbind nulls them all and
 * throws if it is called twice.
 */
package com.quarovex.saas.medkit;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class MedkitItemSection$ViewHolder_ViewBinding implements Unbinder {
  private MedkitItemSection.ViewHolder target;

  @UiThread
  public MedkitItemSection$ViewHolder_ViewBinding(MedkitItemSection.ViewHolder target, View source) {
    this.target = target;

    // The row container is looked up as a plain View because only its click listener and tag are
    // used.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.expirationDate = Utils.findRequiredViewAsType(source, R.id.expiration_date, "field 'expirationDate'", TextView.class);
    // The remove button has the id action inside the row layout, so any lookup of that id must be
    // scoped to the row's view.
    target.remove = Utils.findRequiredViewAsType(source, R.id.action, "field 'remove'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedkitItemSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.image = null;
    target.name = null;
    target.expirationDate = null;
    target.remove = null;
  }
}
