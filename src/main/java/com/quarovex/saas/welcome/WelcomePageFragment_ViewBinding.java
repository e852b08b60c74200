/*
 * Binds WelcomePageFragment's title, image and description from the slide layout and clears them
 * in unbind.
 */
package com.quarovex.saas.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quarovex.saas.ma.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomePageFragment_ViewBinding implements Unbinder {
  private WelcomePageFragment target;

  @UiThread
  public WelcomePageFragment_ViewBinding(WelcomePageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; note that
    // description comes from R.id.descr.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.descr, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomePageFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.description = null;
  }
}
