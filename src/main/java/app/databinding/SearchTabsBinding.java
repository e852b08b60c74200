package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class SearchTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout tabsContainer;

  public SearchTabsBinding(@NonNull LinearLayout rootView, @NonNull SearchBarBinding searchBar, @NonNull TabLayout tabs, @NonNull LinearLayout tabsContainer) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.tabs = tabs;
    this.tabsContainer = tabsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
