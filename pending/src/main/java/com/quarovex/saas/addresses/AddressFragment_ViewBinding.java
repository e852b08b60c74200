/*
 * Connects the five view fields of AddressFragment to views inside a given root view, and clears
 * them again through Unbinder.
 */
package com.quarovex.saas.addresses;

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

public class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  @UiThread
  public AddressFragment_ViewBinding(AddressFragment target, View source) {
    // The target is kept so that unbind can later clear its fields.
    this.target = target;

    target.search = Utils.c(source, R.id.search, "field 'search'", EditText.class);
    target.buttonAdd = Utils.c(source, R.id.button_add, "field 'buttonAdd'", ImageView.class);
    target.buttonClear = Utils.c(source, R.id.button_clear, "field 'buttonClear'", ImageView.class);
    target.recyclerView = Utils.c(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.selectOnMap = Utils.c(source, R.id.select_on_map, "field 'selectOnMap'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views, so the views can be
    // collected after the fragment's view is destroyed.
    target.search = null;
    target.buttonAdd = null;
    target.buttonClear = null;
    target.recyclerView = null;
    target.selectOnMap = null;
  }
}
