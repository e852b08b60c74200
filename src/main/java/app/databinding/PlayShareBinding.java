/*
 * Holds the root ConstraintLayout and four text views of one layout, so callers reach them as
 * typed fields rather than looking each one up by id; getRoot hands back the root.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class PlayShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView play;

  @NonNull
  public final AppCompatTextView share;

  @NonNull
  public final AppCompatTextView special;

  @NonNull
  public final MaterialTextView title;

  /**
   * Stores each view exactly as given, with nothing looked up or checked here, so the caller must
   * pass the views in this parameter order.
   */
  public PlayShareBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView play, @NonNull AppCompatTextView share, @NonNull AppCompatTextView special, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.play = play;
    this.share = share;
    this.special = special;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
