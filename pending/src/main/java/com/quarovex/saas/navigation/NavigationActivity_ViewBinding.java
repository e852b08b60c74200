/*
 * Fills NavigationActivity's bottom navigation view and toolbar fields with the views found by id
 * under the given root view, and sets both back to null on unbind. The target reference is cleared
 * by the first unbind, so a second call fails the check and throws IllegalStateException.
 */
package com.quarovex.saas.navigation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.c.d_2;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.quarovex.saas.ma.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.bottomNavigationView = d_2.c(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationViewEx.class);
    target.toolbar = d_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.toolbar = null;
  }
}
