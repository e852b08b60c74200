/*
 * Holds one warning card, sizes it from the given margins and height flag, and sends clicks on the
 * card, its close view and its button to the given WarningsAdapter.
 */
package cart.items

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemWarningBinding

class WarningViewHolder(
    itemView: View,
    topMargin: Int,
    bottomMargin: Int,
    sideMargin: Int,
    matchHeight: Boolean,
    clickListener: WarningsAdapter
) : RecyclerView.ViewHolder(itemView) {

    private val bindingDelegate =
        ViewBindingDelegate { holder: WarningViewHolder -> ItemWarningBinding.bind(holder.itemView) }
    val binding by bindingDelegate

    init {
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            if (matchHeight) {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setMargins(sideMargin, topMargin, sideMargin, bottomMargin)
            // Assigning the params back makes the view apply the new height and margins.
            itemView.layoutParams = this
        }

        binding.apply {
            close.setOnClickListener(clickListener)
            // Each clickable view is tagged with this holder, and WarningsAdapter.onClick reads
            // that tag to find the tapped warning.
            close.tag = this@WarningViewHolder

            // This lets links inside the warning text respond to taps.
            text.movementMethod = LinkMovementMethod.getInstance()

            root.setOnClickListener(clickListener)
            root.tag = this@WarningViewHolder

            button.tag = this@WarningViewHolder
            button.setOnClickListener(clickListener)
        }
    }
}
