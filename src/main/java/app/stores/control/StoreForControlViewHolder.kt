/*
 * Sets up one store-for-control row once, when the holder is created. Its init block enables
 * showOnMap, disables route, and wires four tappable views to the shared StoresSectionAdapter
 * listener. Each of those views is tagged with this holder so the adapter's onClick can find the
 * row. The photo strip gets a ConcatAdapter with thumbnails first and a trailing item from the
 * second adapter.
 */
package app.stores.control

import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.dpToPx
import app.delegate.ViewBindingDelegate
import app.jalrorio.CirclePhotoDelegate
import app.jalrorio.MoreCirclePhotoDelegate
import app.ui.SpacingItemDecoration

internal class StoreForControlViewHolder(
    itemView: View,
    onClickListener: StoresSectionAdapter,
) : RecyclerView.ViewHolder(itemView) {
    val viewBinding by ViewBindingDelegate(StoreForControlItemBinder())
    val itemsAdapter by lazy { CirclePhotoDelegate() }
    val quantityAdapter by lazy { MoreCirclePhotoDelegate() }

    init {
        with(viewBinding.includedLayout) {
            // These enabled states are set per holder, not per bind, so every row shares them
            // regardless of its data.
            showOnMap.isEnabled = true
            route.isEnabled = false
            address.apply {
                setOnClickListener(onClickListener)
                // onClick reads this tag to recover the holder; a view without it makes the click
                // return early and do nothing.
                tag = this@StoreForControlViewHolder
            }
            showOnMap.apply {
                setOnClickListener(onClickListener)
                tag = this@StoreForControlViewHolder
            }
            toPhotos.apply {
                setOnClickListener(onClickListener)
                tag = this@StoreForControlViewHolder
            }
            loadPhoto.apply {
                setOnClickListener(onClickListener)
                tag = this@StoreForControlViewHolder
            }
            photos.adapter = ConcatAdapter(itemsAdapter, quantityAdapter)
            // 8 dp converted to pixels for the current display density, used as the spacing
            // between photos.
            val spacingValue = 8.dpToPx
            photos.addItemDecoration(SpacingItemDecoration(spacingValue))
        }
    }
}
