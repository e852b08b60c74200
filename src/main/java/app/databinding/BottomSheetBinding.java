/*
 * Holds references to a CoordinatorLayout root and eleven views under it, including a
 * ConstraintLayout sheet, a Group, a SwitchMaterial, a list, a progress bar and a FrameLayout
 * container. The constructor only stores them, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialTextView female;

  @NonNull
  public final MaterialTextView male;

  @NonNull
  public final FloatingActionButton minus;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchMaterial sex;

  /**
   * A ConstraintLayout Group has no children of its own; it sets visibility, together, for the
   * views its layout references.
   */
  @NonNull
  public final Group sexGroup;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * female, male and name are all MaterialTextView and only their position tells them apart; a
   * swapped pair compiles and binds the wrong text view.
   */
  public BottomSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout bottomSheetView, @NonNull ImageView close, @NonNull MaterialTextView female, @NonNull MaterialTextView male, @NonNull FloatingActionButton minus, @NonNull MaterialTextView name, @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView, @NonNull SwitchMaterial sex, @NonNull Group sexGroup, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.bottomSheetView = bottomSheetView;
    this.close = close;
    this.female = female;
    this.male = male;
    this.minus = minus;
    this.name = name;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.sex = sex;
    this.sexGroup = sexGroup;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Typed as View to fit the interface; rootView gives the CoordinatorLayout.
    return rootView;
  }
}
