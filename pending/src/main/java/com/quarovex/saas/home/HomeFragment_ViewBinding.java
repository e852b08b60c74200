/*
 * Binds the home fragment's six view fields to views found by id in the given root, and clears
 * them on unbind. The six fields are the app bar, collapsing toolbar, search field, voice button,
 * scan button and list. The constructor must run before onViewCreated reads these fields. unbind
 * clears the fragment's references once and throws on a second call.
 */
package com.quarovex.saas.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarovex.saas.ma.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment holder;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.holder = target;

    // Each lookup throws, with the field name in its message, if the id is missing or the view has
    // another type. For example, it would throw if R.id.search were not an EditText.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mainCollapsing = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'mainCollapsing'", CollapsingToolbarLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", EditText.class);
    target.searchSpeech = Utils.findRequiredViewAsType(source, R.id.searchSpeech, "field 'searchSpeech'", Button.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = holder;
    // Nulling holder first is what lets a second unbind be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.appbar = null;
    target.mainCollapsing = null;
    target.searchView = null;
    target.searchSpeech = null;
    target.scan = null;
    target.recyclerView = null;
  }
}
