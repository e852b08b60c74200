/*
 * Renders the originals of an item as a RecyclerView section: bindItem fills an item_item_original
 * row, and each holder registers this section as the click listener of its row and link. onClick
 * finds the holder through the clicked view's tags and emits the section's item as an event, to
 * linkClickEvents for the link view and to itemClickEvents otherwise; the UI observes these
 * through the collectAsUiEvent states.
 */
package app.itemdetails

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.collectAsUiEvent
import app.flow3.formatPrice
import app.items.AbstractSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.ItemOriginal
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class OriginalItemSection : AbstractSection(), View.OnClickListener {

    /**
     * Five buffer slots, no replay: a new collector gets no earlier click, and tryEmit drops a
     * click when a slow collector leaves no room.
     */
    val itemClickEvents = MutableSharedFlow<ItemOriginal>(extraBufferCapacity = 5)
    val itemClickState = itemClickEvents.asSharedFlow().collectAsUiEvent()

    val linkClickEvents = MutableSharedFlow<ItemOriginal>(extraBufferCapacity = 5)
    val linkClickState = linkClickEvents.asSharedFlow().collectAsUiEvent()

    override fun getLayoutRes(sectionType: Int): Int = R.layout.item_item_original

    override fun createSectionHolder(sectionType: Int, itemView: View): RecyclerView.ViewHolder =
        OriginalItemViewHolder(itemView, this)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payload: ArrayList<Any?>?) {
        val sectionHolder = holder as OriginalItemViewHolder
        val itemValue = item as ItemOriginal?
        val binding = sectionHolder.viewBinding
        // The nopic drawable shows while the image loads and when the original has no image.
        Glide.with(binding.image).load(itemValue?.image).placeholder(R.drawable.nopic).centerCrop().into(binding.image)
        binding.name.text = itemValue?.name
        // A missing price shows the not-available label instead of a formatted amount.
        binding.price.text = itemValue?.price?.let { formatPrice(it, sectionHolder.viewBinding.root.context) }
            ?: sectionHolder.viewBinding.root.context.getString(R.string.label_not_available)
        // The link shows only for a non-empty specialUrl; null counts as empty.
        binding.link.isVisible = itemValue?.specialUrl?.isNotEmpty() == true
    }

    override fun onClick(view: View) {
        if (view.tag is OriginalItemViewHolder || view.getTag(R.id.imageTag) is OriginalItemViewHolder) {
            val holder = view.tag as? OriginalItemViewHolder
                ?: view.getTag(R.id.imageTag) as OriginalItemViewHolder
            val position = holder.bindingAdapterPosition
            // Clicks on a holder that has no adapter position, such as one being removed, are
            // ignored.
            if (position == RecyclerView.NO_POSITION) return
            (item as ItemOriginal?)?.let {
                if (view.id == R.id.link) {
                    linkClickEvents.tryEmit(it)
                } else {
                    itemClickEvents.tryEmit(it)
                }
            }
        }
    }
}
