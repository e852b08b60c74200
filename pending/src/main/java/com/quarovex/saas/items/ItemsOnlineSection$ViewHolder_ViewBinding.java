/*
 * Fills the fields of an ItemsOnlineSection.ViewHolder from its row view and clears them in
 * unbind. Name, manufacturer, image, price, store quantity, badge, buy, remove and favorite are
 * required and fail in the constructor if missing. The number picker, quantity label and plus and
 * minus buttons may be absent and then stay null.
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

public class ItemsOnlineSection$ViewHolder_ViewBinding implements Unbinder {
  private ItemsOnlineSection.ViewHolder target;

  @UiThread
  public ItemsOnlineSection$ViewHolder_ViewBinding(ItemsOnlineSection.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.manufacturer = Utils.findRequiredViewAsType(source, R.id.manufacturer, "field 'manufacturer'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.storeQuantity = Utils.findRequiredViewAsType(source, R.id.store_quantity, "field 'storeQuantity'", TextView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", TextView.class);
    // findViewById returns null when the row layout has no such view, which is why ViewHolder and
    // bindViewHolder check these fields before use.
    target.numberPicker = source.findViewById(R.id.numberPicker);
    // The quantity label is looked up under the id value, not under a quantity id.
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
    ItemsOnlineSection.ViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
