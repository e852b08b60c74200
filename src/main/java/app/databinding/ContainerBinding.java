/*
 * Groups a ConstraintLayout root, returned by getRoot, with a nested ChatButtonsBinding, so
 * callers reach the two chat buttons through chatButtons; both come in ready-made through the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ChatButtonsBinding chatButtons;

    public ContainerBinding(ConstraintLayout root, ChatButtonsBinding chatButtons) {
        this.root = root;
        this.chatButtons = chatButtons;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    

}
