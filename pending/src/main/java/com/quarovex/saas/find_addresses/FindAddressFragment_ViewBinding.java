/*
 * Fills the search field, the add and clear buttons, the result list and the map link of
 * FindAddressFragment from its root view, and sets those fields back to null in unbind. Each
 * required lookup fails when the layout lacks the id or holds a view of another type there.
 */
package com.quarovex.saas.find_addresses;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class FindAddressFragment_ViewBinding implements Unbinder {
  private FindAddressFragment target;

  @UiThread
  public FindAddressFragment_ViewBinding(FindAddressFragment target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'buttonAdd'", ImageView.class);
    target.buttonClear = Utils.findRequiredViewAsType(source, R.id.button_clear, "field 'buttonClear'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.selectOnMap = Utils.findRequiredViewAsType(source, R.id.select_on_map, "field 'selectOnMap'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAddressFragment target = this.target;
    // Calling unbind a second time throws, because target is set to null only at the end of the
    // first call, after every field has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search = null;
    target.buttonAdd = null;
    target.buttonClear = null;
    target.recyclerView = null;
    target.selectOnMap = null;

    this.target = null;
  }
}
