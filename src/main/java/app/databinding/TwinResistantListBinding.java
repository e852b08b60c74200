/*
 * Holds two InterceptResistantRecyclerView instances: the first is the root that getRoot returns
 * and the second is stored as secondList. Both arrive through the constructor, and nothing here
 * looks views up or checks them for null.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.quarovex.core.ui.widget.InterceptResistantRecyclerView;

public final class TwinResistantListBinding implements ViewBinding {
    public final InterceptResistantRecyclerView root;

    public final InterceptResistantRecyclerView secondList;

    public TwinResistantListBinding(
        InterceptResistantRecyclerView root,
        InterceptResistantRecyclerView secondList
    ) {
        this.root = root;
        this.secondList = secondList;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
