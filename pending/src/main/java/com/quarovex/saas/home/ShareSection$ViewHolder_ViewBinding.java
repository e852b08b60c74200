/*
 * Binds the share holder's economy text and share button by id and clears both on unbind, which
 * can run only once.
 */
package com.quarovex.saas.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class ShareSection$ViewHolder_ViewBinding implements Unbinder {
  private ShareSection.ViewHolder holder;

  @UiThread
  public ShareSection$ViewHolder_ViewBinding(ShareSection.ViewHolder target, View source) {
    this.holder = target;

    // A lookup throws, naming the field, when the id is missing or the view is of another type.
    target.economyText = Utils.findRequiredViewAsType(source, R.id.economy_text, "field 'economyText'", TextView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSection.ViewHolder target = holder;
    // A cleared binding throws on a repeated call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.economyText = null;
    target.shareButton = null;
  }
}
