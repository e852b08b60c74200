/*
 * Connects ScanResultDialogFragment's protected view fields to views in the inflated dialog
 * layout, and clears them again on unbind. The constructor assigns each field from source by id.
 * unbind nulls the same fields and drops the target, so a second unbind throws.
 */
package com.quarovex.saas.scan_result;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.d_2;

import com.quarovex.saas.ma.R;

public class ScanResultDialogFragment_ViewBinding implements Unbinder {
  private ScanResultDialogFragment target;

  @UiThread
  public ScanResultDialogFragment_ViewBinding(ScanResultDialogFragment target, View source) {
    this.target = target;

    // Fields declared as a specific widget go through d_2.c with that widget's class. The plain
    // View fields below (numberPicker, plus, minus) use d_2.a with no class.
    target.name = d_2.c(source, R.id.name, "field 'name'", TextView.class);
    target.manufacturer = d_2.c(source, R.id.manufacturer, "field 'manufacturer'", TextView.class);
    target.image = d_2.c(source, R.id.image, "field 'image'", ImageView.class);
    target.price = d_2.c(source, R.id.price, "field 'price'", TextView.class);
    target.badge = d_2.c(source, R.id.badge, "field 'badge'", TextView.class);
    target.numberPicker = d_2.a(source, R.id.numberPicker, "field 'numberPicker'");
    // quantity is filled from R.id.value, not from an id that matches its own name.
    target.quantity = d_2.c(source, R.id.value, "field 'quantity'", TextView.class);
    target.plus = d_2.a(source, R.id.plus, "field 'plus'");
    target.minus = d_2.a(source, R.id.minus, "field 'minus'");
    target.buy = d_2.c(source, R.id.buy, "field 'buy'", Button.class);
    target.favorite = d_2.c(source, R.id.favorite, "field 'favorite'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultDialogFragment target = this.target;
    // Clearing target first makes unbind one-shot: any later call hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.manufacturer = null;
    target.image = null;
    target.price = null;
    target.badge = null;
    target.numberPicker = null;
    target.quantity = null;
    target.plus = null;
    target.minus = null;
    target.buy = null;
    target.favorite = null;
  }
}
