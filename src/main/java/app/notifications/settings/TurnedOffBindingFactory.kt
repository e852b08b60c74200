/*
 * Builds a TextSecondaryBinding in which the item view, which must be a MaterialTextView, is both
 * the root and the text view; any other view type throws ClassCastException.
 */
package app.notifications.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextSecondaryBinding
import com.google.android.material.textview.MaterialTextView

class TurnedOffBindingFactory : Function1<RecyclerView.ViewHolder, TextSecondaryBinding> {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): TextSecondaryBinding {
        val itemView: View? = viewHolder.itemView
        if (itemView == null) {
            throw NullPointerException("rootView")
        }
        val rootView = itemView as MaterialTextView
        return TextSecondaryBinding(rootView, rootView)
    }
}
