/*
 * Holds a FrameLayout root with a filters list, a TabLayout and a LinearLayout container; the
 * constructor stores them, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

/** The views its binding factory looks up. */
public final class FiltersTabsAltBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout tabsContainer;

  public FiltersTabsAltBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView filtersRecyclerView,
      @NonNull TabLayout tabs,
      @NonNull LinearLayout tabsContainer) {
    this.rootView = rootView;
    this.filtersRecyclerView = filtersRecyclerView;
    this.tabs = tabs;
    this.tabsContainer = tabsContainer;
  }

  /**
   * Narrows the interface's View return type to FrameLayout, a covariant override Java allows, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
