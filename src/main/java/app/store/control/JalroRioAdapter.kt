package app.store.control

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.common.bindStore
import app.common.calculateMaxVisibleItems
import app.items.AbstractSection
import app.items.PayloadType
import com.quarovex.data.valueobject.StoreForControl
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class JalroRioAdapter : AbstractSection(), View.OnClickListener {

    /**
     * Five buffer slots, no replay: new collectors get no earlier click. tryEmit never suspends and
     * returns false, dropping the click, when a slow collector leaves the buffer full.
     */
    val routeClicks = MutableSharedFlow<StoreForControl>(extraBufferCapacity = 5)
    val toPhotosClicks = MutableSharedFlow<StoreForControl>(extraBufferCapacity = 5)
    val loadPhotoClicks = MutableSharedFlow<StoreForControl>(extraBufferCapacity = 5)

    public override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Any?,
        payloads: ArrayList<Any?>?,
    ) {
        val viewHolder = holder as JalroRioViewHolder
        // A null item leaves the holder's previous content in place.
        if (item is StoreForControl) {
            viewHolder.viewBinding.bindStore(item, payloads)
            // Example: if 4 thumbnails fit and totalImages is 10, the counter gets 6. With 3
            // images it gets null.
            val maxVisibleItems = calculateMaxVisibleItems(viewHolder.viewBinding)
            viewHolder.primaryAdapter.submitItems(item.thumbnails?.take(maxVisibleItems), null)
            // remaining photo count is shown only when some photos are hidden
            viewHolder.secondaryAdapter.setItem(item.totalImages?.minus(maxVisibleItems)?.takeIf { it > 0 })
        }
    }

    /** Keeps the shown store's card current with [stores] (their distances may have changed); a store not among them stays as shown. */
    fun submitList(stores: List<StoreForControl>) {
        val shown = item as StoreForControl? ?: return
        stores.find { it.id == shown.id }?.let { item = it; notifyPayload(PayloadType.UPDATE) }
    }

    @LayoutRes
    public override fun getLayoutRes(viewType: Int): Int = R.layout.include_store_for_control

    override fun onClick(v: View) {
        // only views tagged by this section's holder are handled
        if (v.tag !is JalroRioViewHolder) return
        // Clicks are ignored while the section has no item.
        val store = item as StoreForControl? ?: return
        // A tagged view with any other id throws.
        when (v.id) {
            R.id.route -> {
                routeClicks.tryEmit(store)
            }
            R.id.toPhotos -> {
                toPhotosClicks.tryEmit(store)
            }
            R.id.loadPhoto -> {
                loadPhotoClicks.tryEmit(store)
            }
            else -> throw IllegalArgumentException()
        }
    }

    public override fun createSectionHolder(
        viewType: Int,
        itemView: View,
    ): RecyclerView.ViewHolder = JalroRioViewHolder(itemView, this)
}
