/*
 * Fills the four view fields of a StateSection row holder from its item view, and clears them on
 * unbind. The constructor resolves each required id and casts it to the declared type. unbind()
 * may run only once and then nulls the same four fields.
 */
package com.quarovex.saas.ui.sectionedadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class StateSection$StateViewHolder_ViewBinding implements Unbinder {
  private StateSection.StateViewHolder target;

  @UiThread
  public StateSection$StateViewHolder_ViewBinding(StateSection.StateViewHolder target,
      View source) {
    this.target = target;

    // Missing ids or a view of another class raise an exception that names the field, so the
    // state-row layout must contain progress, load_message, message and action.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    target.loadMessage = Utils.findRequiredViewAsType(source, R.id.load_message, "field 'loadMessage'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StateSection.StateViewHolder target = this.target;
    // Guards against a second call: target becomes null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.loadMessage = null;
    target.message = null;
    target.action = null;
  }
}
