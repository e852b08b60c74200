/*
 * Gives typed access to a form under one ConstraintLayout: a radio group of choices, a message
 * field inside its input layout, a cancel button and a progress bar. getRoot returns the
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class ReasonFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextInputEditText tvMessage;

  /**
   * The TextInputLayout that wraps tvMessage; hint and error text are set on this view, while the
   * typed text is read from tvMessage.
   */
  @NonNull
  public final TextInputLayout tvMessageInputLayout;

  /**
   * Takes the six views in field order and keeps them as given.
   */
  public ReasonFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelButton, @NonNull ProgressBar progress, @NonNull RadioGroup radioGroup, @NonNull TextInputEditText tvMessage, @NonNull TextInputLayout tvMessageInputLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.progress = progress;
    this.radioGroup = radioGroup;
    this.tvMessage = tvMessage;
    this.tvMessageInputLayout = tvMessageInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
