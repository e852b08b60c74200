/*
 * Connects SearchNearbyActivity's search field, add button and list to views in its layout, and
 * nulls them again on unbind. Each field is found by id with its widget class given. unbind drops
 * the target first, so calling it twice throws.
 */
package com.quarovex.saas.search_nearby;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.d_2;

import com.quarovex.saas.ma.R;

public class SearchNearbyActivity_ViewBinding implements Unbinder {
  private SearchNearbyActivity target;

  @UiThread
  public SearchNearbyActivity_ViewBinding(SearchNearbyActivity target, View source) {
    this.target = target;

    target.search = d_2.c(source, R.id.search, "field 'search'", EditText.class);
    target.buttonAdd = d_2.c(source, R.id.button_add, "field 'buttonAdd'", ImageView.class);
    target.recyclerView = d_2.c(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNearbyActivity target = this.target;
    // Dropping the target makes unbind one-shot, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.buttonAdd = null;
    target.recyclerView = null;
  }
}
