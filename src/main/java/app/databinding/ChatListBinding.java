package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an activity's list with its included chat buttons, as lormenia.ViewBindingFactory
 * looks them up: the root, the chat buttons and the list.
 */
public final class ChatListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatButtonsBinding chatButton;

  @NonNull
  public final RecyclerView recyclerView;

  public ChatListBinding(@NonNull ConstraintLayout rootView, @NonNull ChatButtonsBinding chatButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
