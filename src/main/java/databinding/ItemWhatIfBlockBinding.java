/*
 * A view binding made of two text-view fields and a getRoot that returns one of them.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * One block of a what-if answer (item_what_if_block): the root is its text.
 */
public final class ItemWhatIfBlockBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView text;

  /**
   * The two views are stored as given. getRoot returns rootView, so anything that adds this
   * binding to a parent adds that view.
   */
  public ItemWhatIfBlockBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
