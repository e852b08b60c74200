/*
 * A view binding that only stores views it is given. The card root, the half circle and the update
 * button are final fields set by the constructor, so callers reach them without looking them up
 * again.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quarovex.core.ui.widget.HalfCircleView;

/**
 * The card with a half circle and an update button, as app.home.HalfCircleHolderBinder binds a
 * holder's view.
 */
public final class HalfCircleBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final HalfCircleView halfCircle;

  @NonNull
  public final MaterialButton update;

  public HalfCircleBinding(@NonNull MaterialCardView rootView, @NonNull HalfCircleView halfCircle,
      @NonNull MaterialButton update) {
    this.rootView = rootView;
    this.halfCircle = halfCircle;
    this.update = update;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the card itself, so adding getRoot to a parent adds the whole card with both
    // children.
    return rootView;
  }
}
