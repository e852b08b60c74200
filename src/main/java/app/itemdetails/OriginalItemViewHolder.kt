/*
 * Holds an original item row. Both the root and the link send clicks to the section and keep this
 * holder in their tags, so the section's onClick reaches the holder from either view; the link
 * text is underlined.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import app.ui.setUnderlinedText
import com.quarovex.saas.ma.databinding.ItemItemOriginalBinding

class OriginalItemViewHolder(
    itemView: View,
    onClickListener: OriginalItemSection
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemItemOriginalBinding by ViewBindingDelegate(AvailabilityItemBinder())

    init {
        with(viewBinding) {
            root.setOnClickListener(onClickListener)
            root.tag = this@OriginalItemViewHolder
            link.setOnClickListener(onClickListener)
            link.tag = this@OriginalItemViewHolder
            link.setUnderlinedText()
        }
    }
}
