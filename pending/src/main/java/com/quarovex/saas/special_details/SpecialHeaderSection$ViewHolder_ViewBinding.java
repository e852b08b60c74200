/*
 * Fills the seven view fields of SpecialHeaderSection.ViewHolder from a layout tree and clears
 * them again. The constructor looks up each field by id and type, and unbind nulls them all, so
 * each binding can be unbound only once.
 */
package com.quarovex.saas.special_details;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class SpecialHeaderSection$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private SpecialHeaderSection.ViewHolder holder;

  @UiThread
  public SpecialHeaderSection$ViewHolder_ViewBinding(SpecialHeaderSection.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Every lookup here is required: a missing id or a view of another type makes the lookup
    // throw, and the quoted field name appears in the message.
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    holder.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    holder.descr = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descr'", WebView.class);
    holder.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
    holder.authorDescription = Utils.findRequiredViewAsType(source, R.id.author_description, "field 'authorDescription'", TextView.class);
    holder.authorPhoto = Utils.findRequiredViewAsType(source, R.id.author_photo, "field 'authorPhoto'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    SpecialHeaderSection.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before nulling the fields makes a second unbind call hit the
    // exception above.
    this.holder = null;

    holder.name = null;
    holder.image = null;
    holder.date = null;
    holder.descr = null;
    holder.authorName = null;
    holder.authorDescription = null;
    holder.authorPhoto = null;
  }
}
