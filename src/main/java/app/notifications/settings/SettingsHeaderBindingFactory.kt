/*
 * Builds the header binding, where the item view is itself a MaterialTextView and so serves as
 * both the root and the title view. Any other kind of root view throws ClassCastException.
 */
package app.notifications.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSettingsHeaderBinding
import com.google.android.material.textview.MaterialTextView

class SettingsHeaderBindingFactory : Function1<RecyclerView.ViewHolder, ItemSettingsHeaderBinding> {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSettingsHeaderBinding {
        val itemView: View? = viewHolder.itemView
        if (itemView == null) {
            throw NullPointerException("rootView")
        }
        val rootView = itemView as MaterialTextView
        return ItemSettingsHeaderBinding(rootView, rootView)
    }
}
