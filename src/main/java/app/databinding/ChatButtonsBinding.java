/*
 * Pairs two chat button views: the first is the root returned by getRoot and the second is kept in
 * secondButton. Both come from the caller, with no lookup or null check here.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.quarovex.core.ui.widget.ChatButtonView;

public final class ChatButtonsBinding implements ViewBinding {
    public final ChatButtonView root;

    public final ChatButtonView secondButton;

    public ChatButtonsBinding(
        ChatButtonView root,
        ChatButtonView secondButton
    ) {
        this.root = root;
        this.secondButton = secondButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
