/*
 * Finds the detail fragment's list and add button by id in the inflated view and assigns them to
 * its package-private fields. unbind clears both fields and can run once; a second call throws
 * IllegalStateException.
 */
package com.quarovex.saas.medkit;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class MedkitDetailFragment_ViewBinding implements Unbinder {
  private MedkitDetailFragment target;

  @UiThread
  public MedkitDetailFragment_ViewBinding(MedkitDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing from the layout or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedkitDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind call hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.action = null;
  }
}
