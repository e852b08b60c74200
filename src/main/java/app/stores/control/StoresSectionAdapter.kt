/*
 * Binds StoreForControl rows and turns row taps into three click flows. bindItem fills the
 * included gallery layout and shows as many thumbnails as calculateMaxVisibleItems allows. It
 * hands the number of remaining images to the quantity adapter. onClick is the listener every
 * holder registers. It resolves the tapped store from the view's tag and the holder's current
 * position before emitting.
 */
package app.stores.control

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.bindStore
import app.common.calculateMaxVisibleItems
import app.items.ItemListSection
import app.items.DiffItem
import com.quarovex.data.valueobject.StoreForControl
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

internal class StoresSectionAdapter : ItemListSection(), View.OnClickListener {
    /**
     * Five buffer slots, no replay: a collector that subscribes later gets no earlier click.
     * tryEmit fails only when a subscriber lags and the buffer is full.
     */
    val addressClicks = MutableSharedFlow<StoreForControl>(extraBufferCapacity = 5)
    val loadPhotoClicks = MutableSharedFlow<StoreForControl>(extraBufferCapacity = 5)
    val toPhotosClicks = MutableSharedFlow<StoreForControl>(extraBufferCapacity = 5)

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        data: DiffItem,
        position: Int,
        payloads: List<Any>,
    ) {
        viewHolder as StoreForControlViewHolder
        data as StoreForControl
        val binding = viewHolder.viewBinding.includedLayout
        binding.bindStore(data, payloads)
        val binding1 = viewHolder.viewBinding.includedLayout
        // Caps both the thumbnail list and the overflow count below.
        val spanGroupCount = binding1.calculateMaxVisibleItems
        // A null thumbnails list is passed through as null instead of an empty list.
        viewHolder.itemsAdapter.submitItems(data.thumbnails?.take(spanGroupCount), null)
        // The overflow count is totalImages minus the cap: 12 images with a cap of 5 gives 7; 4
        // images give -1, which becomes null; a null totalImages also gives null.
        viewHolder.quantityAdapter.setItem(data.totalImages?.let {
            val total = it - spanGroupCount
            if (total > 0) total else null
        })
    }

    override fun onClick(v: View) {
        val holder = v.tag as? StoreForControlViewHolder ?: return
        // NO_POSITION while the holder is being removed or before layout; such clicks are dropped.
        val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
        // bindingAdapter is this section inside the ConcatAdapter, so the position is local to the
        // section.
        val adapter = holder.bindingAdapter as? StoresSectionAdapter ?: return
        val store = adapter.getItemAt(position) as StoreForControl? ?: return
        when (v.id) {
            // address and showOnMap both go to the same flow; the tryEmit result is ignored.
            R.id.address, R.id.showOnMap -> adapter.addressClicks.tryEmit(store)
            R.id.loadPhoto -> adapter.loadPhotoClicks.tryEmit(store)
            R.id.toPhotos -> adapter.toPhotosClicks.tryEmit(store)
            else -> throw IllegalArgumentException()
        }
    }

    override fun getLayoutRes(sectionId: Int): Int = R.layout.item_store_for_control

    override fun createSectionHolder(sectionId: Int, view: View): StoreForControlViewHolder =
        StoreForControlViewHolder(view, this)
}
