/*
 * Holds a ConstraintLayout root with a close button, a KonfettiView for the confetti effect, a
 * message text and a share button; getRoot returns the root declared as View.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class KonfettiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton close;

  /**
   * The KonfettiView is just stored here; starting a burst on it is up to the caller, since
   * nothing in this class touches it.
   */
  @NonNull
  public final KonfettiView konfetti;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialButton share;

  /**
   * The five arguments all have different types, so a misordered call site fails to compile
   * instead of binding the wrong view.
   */
  public KonfettiBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton close, @NonNull KonfettiView konfetti, @NonNull MaterialTextView message, @NonNull MaterialButton share) {
    this.rootView = rootView;
    this.close = close;
    this.konfetti = konfetti;
    this.message = message;
    this.share = share;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
