/*
 * Finds the card layout, title and action views of a header holder by id and assigns them to its
 * fields, then clears them on unbind. Construction must come before any use of the fields. unbind
 * can run only once.
 */
package com.quarovex.saas.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class HeaderSection$ViewHolder_ViewBinding implements Unbinder {
  private HeaderSection.ViewHolder holder;

  @UiThread
  public HeaderSection$ViewHolder_ViewBinding(HeaderSection.ViewHolder target, View source) {
    this.holder = target;

    // A missing id, or a view of another type, makes the lookup throw with the field name in the
    // message.
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderSection.ViewHolder target = holder;
    // holder is nulled before the fields so that a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.card = null;
    target.title = null;
    target.action = null;
  }
}
