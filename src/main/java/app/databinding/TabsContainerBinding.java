package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class TabsContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FrameLayout tabsContainer;

  public TabsContainerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull FrameLayout tabsContainer) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.tabsContainer = tabsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
