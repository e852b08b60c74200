/*
 * Binds the card, title and action fields of HeaderSection.ViewHolder from an item view and clears
 * them on unbind.
 */
package com.quarovex.saas.item_details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class HeaderSection$ViewHolder_ViewBinding implements Unbinder {
  private HeaderSection.ViewHolder target;

  @UiThread
  public HeaderSection$ViewHolder_ViewBinding(HeaderSection.ViewHolder target, View source) {
    this.target = target;

    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", LinearLayout.class);
    // The title id comes from butterknife.R while the other two come from the app's R class. All
    // three views must exist with the stated types, or the lookup throws.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HeaderSection.ViewHolder target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.title = null;
    target.action = null;
  }
}
