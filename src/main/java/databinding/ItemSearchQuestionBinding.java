package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.SearchBarBinding;

/**
 * The first row of the how-to-order screen (item_search_question): the catalog search bar, with
 * its voice button.
 */
public final class ItemSearchQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchBarBinding content;

  public ItemSearchQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull SearchBarBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
