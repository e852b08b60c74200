/*
 * Binds a small ConstraintLayout that holds two text views, title and body, and returns the layout
 * from getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * A client statistic card (item_client_stat): its figure (title) and what it counts (body).
 */
public final class ViewModelK implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final MaterialTextView title;

  /**
   * Body comes before title here, and both are MaterialTextView, so a swapped call still compiles
   * and swaps the two texts.
   */
  public ViewModelK(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView body,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
