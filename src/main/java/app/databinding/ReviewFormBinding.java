/*
 * Holds a scrolling form's views: a body text, an online status line, email and phone fields each
 * with its input layout, a plain EditText for the question and a send button. Unlike most bindings
 * beside it, getRoot returns the NestedScrollView type itself.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/** The views its binding factory looks up. */
public final class ReviewFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final MaterialTextView onlineStatus;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneInput;

  /**
   * A plain EditText rather than a TextInputEditText, and no wrapping input layout is bound for
   * it.
   */
  @NonNull
  public final EditText question;

  @NonNull
  public final MaterialButton send;

  public ReviewFormBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView body,
      @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailInput,
      @NonNull MaterialTextView onlineStatus,
      @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneInput,
      @NonNull EditText question,
      @NonNull MaterialButton send) {
    this.rootView = rootView;
    this.body = body;
    this.email = email;
    this.emailInput = emailInput;
    this.onlineStatus = onlineStatus;
    this.phone = phone;
    this.phoneInput = phoneInput;
    this.question = question;
    this.send = send;
  }

  /**
   * The covariant return lets callers work with the form's scroll view through getRoot without a
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
