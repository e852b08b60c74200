/*
 * Wires the views of one item row into the fields of an ItemsSection.ViewHolder and later clears
 * them. The constructor looks up each view by id in the source view; Utils.findRequiredViewAsType
 * throws when a view is missing or has another type. numberPicker, quantity, plus and minus may
 * come back null when the layout lacks them. unbind nulls the same fields, and a binding can be
 * unbound only once.
 */
package com.quarovex.saas.items;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class ItemsSection$ViewHolder_ViewBinding implements Unbinder {
  private ItemsSection.ViewHolder target;

  @UiThread
  public ItemsSection$ViewHolder_ViewBinding(ItemsSection.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.manufacturer = Utils.findRequiredViewAsType(source, R.id.manufacturer, "field 'manufacturer'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.storeQuantity = Utils.findRequiredViewAsType(source, R.id.store_quantity, "field 'storeQuantity'", TextView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", TextView.class);
    // Plain findViewById leaves numberPicker, plus and minus null when the layout has no such ids,
    // so such a layout does not fail here; ItemsSection null-checks these fields before using
    // them.
    target.numberPicker = source.findViewById(R.id.numberPicker);
    target.quantity = Utils.findOptionalViewAsType(source, R.id.value, "field 'quantity'", TextView.class);
    target.plus = source.findViewById(R.id.plus);
    target.minus = source.findViewById(R.id.minus);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", Button.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", Button.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemsSection.ViewHolder target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so any later unbind fails
    // fast.
    this.target = null;

    target.name = null;
    target.manufacturer = null;
    target.image = null;
    target.price = null;
    target.storeQuantity = null;
    target.badge = null;
    target.numberPicker = null;
    target.quantity = null;
    target.plus = null;
    target.minus = null;
    target.buy = null;
    target.remove = null;
    target.favorite = null;
  }
}
