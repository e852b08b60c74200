/*
 * Implements ViewBinding and holds three view references rather than screen state: a LinearLayout
 * root, a TabLayout and a FrameLayout, with getRoot returning the root as LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

/** The views of res/layout/fragment_items_for_review.xml that the code reads. */
public final class ItemsTabsViewModel implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  /**
   * This class registers no tab listener, so changing what tabsContainer shows when tabs changes
   * is left to the code using the binding.
   */
  @NonNull
  public final FrameLayout tabsContainer;

  public ItemsTabsViewModel(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabs,
      @NonNull FrameLayout tabsContainer) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.tabsContainer = tabsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
