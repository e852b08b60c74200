/*
 * Fills the row holder's name TextView by id from its item view; findRequiredViewAsType fails if
 * the id is missing or has another type. unbind clears the field and the stored target, so calling
 * unbind again throws IllegalStateException.
 */
package com.quarovex.saas.groups;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class GroupsSection$ViewHolder_ViewBinding implements Unbinder {
  private GroupsSection.ViewHolder target;

  @UiThread
  public GroupsSection$ViewHolder_ViewBinding(GroupsSection.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
