/*
 * Fills FavoriteItemsFragment's four view fields from the inflated view by id and sets them back
 * to null in unbind. The constructor has to run before the fragment uses those fields. unbind can
 * run once, and a second call throws IllegalStateException because target has already been
 * cleared.
 */
package com.quarovex.saas.favorites;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class FavoriteItemsFragment_ViewBinding implements Unbinder {
  private FavoriteItemsFragment target;

  @UiThread
  public FavoriteItemsFragment_ViewBinding(FavoriteItemsFragment target, View source) {
    this.target = target;

    // findRequiredView fails right away if the layout lacks the id, so a missing view surfaces at
    // bind time rather than later as a null field.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.appbar = Utils.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.spinner = Utils.c(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.recyclerView = Utils.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteItemsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.appbar = null;
    target.spinner = null;
    target.recyclerView = null;
  }
}
