/*
 * Connects a TextSection.ViewHolder's image and text fields to its layout views and nulls them on
 * unbind, which can run only once.
 */
package com.quarovex.saas.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class TextSection$ViewHolder_ViewBinding implements Unbinder {
  private TextSection.ViewHolder target;

  @UiThread
  public TextSection$ViewHolder_ViewBinding(TextSection.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The text view's id comes from butterknife.R, not the app's R, so the layout must contain a
    // view with that id or the lookup throws.
    target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
  }
}
