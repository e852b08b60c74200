/*
 * Connects an ItemSection.ViewHolder to the eight views of one item layout and later releases
 * them. The constructor stores the holder and then fills each view field from d_2.c, passing the
 * source view, an R.id, a field description and the expected widget class. unbind() nulls the same
 * eight fields, and a second call throws IllegalStateException.
 */
package com.quarovex.saas.item_details;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.d_2;

import com.quarovex.saas.ma.R;

public class ItemSection$ViewHolder_ViewBinding implements Unbinder {
  private ItemSection.ViewHolder target;

  @UiThread
  public ItemSection$ViewHolder_ViewBinding(ItemSection.ViewHolder target, View source) {
    this.target = target;

    target.name = d_2.c(source, R.id.name, "field 'name'", TextView.class);
    target.baa = d_2.c(source, R.id.baa, "field 'baa'", TextView.class);
    target.manufacturer = d_2.c(source, R.id.manufacturer, "field 'manufacturer'", TextView.class);
    target.price = d_2.c(source, R.id.price, "field 'price'", TextView.class);
    target.storeQuantity = d_2.c(source, R.id.store_quantity, "field 'storeQuantity'", TextView.class);
    target.badge = d_2.c(source, R.id.badge, "field 'badge'", TextView.class);
    target.image = d_2.c(source, R.id.image, "field 'image'", ImageView.class);
    target.favorite = d_2.c(source, R.id.favorite, "field 'favorite'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before the fields, so any later unbind() stops at the null
    // check.
    this.target = null;

    target.name = null;
    target.baa = null;
    target.manufacturer = null;
    target.price = null;
    target.storeQuantity = null;
    target.badge = null;
    target.image = null;
    target.favorite = null;
  }
}
