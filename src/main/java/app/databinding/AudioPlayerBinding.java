/*
 * Holds references to a FrameLayout root and eight views under it: two time labels, a play button,
 * a player container, a list, a slider, and speed and title labels. The constructor stores them as
 * given, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class AudioPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView currentTime;

  @NonNull
  public final MaterialTextView duration;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final ConstraintLayout player;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Slider slider;

  @NonNull
  public final MaterialTextView speed;

  @NonNull
  public final MaterialTextView title;

  /**
   * currentTime, duration, speed and title are all MaterialTextView and are passed by position, so
   * their order must match the parameter list or the labels end up swapped.
   */
  public AudioPlayerBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView currentTime, @NonNull MaterialTextView duration, @NonNull ImageButton play, @NonNull ConstraintLayout player, @NonNull RecyclerView recyclerView, @NonNull Slider slider, @NonNull MaterialTextView speed, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.duration = duration;
    this.play = play;
    this.player = player;
    this.recyclerView = recyclerView;
    this.slider = slider;
    this.speed = speed;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Typed as View here; callers that need FrameLayout methods use rootView.
    return rootView;
  }
}
