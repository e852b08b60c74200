/*
 * Binds the special details fragment's RecyclerView by ID, and clears it on unbind. The lookup
 * throws if the view is missing or of the wrong type, and calling unbind twice throws.
 */
package com.quarovex.saas.special_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class SpecialDetailsFragment_ViewBinding implements Unbinder {
  private SpecialDetailsFragment target;

  @UiThread
  public SpecialDetailsFragment_ViewBinding(SpecialDetailsFragment target, View source) {
    this.target = target;

    // onViewCreated configures this field, so the binding must run before it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
