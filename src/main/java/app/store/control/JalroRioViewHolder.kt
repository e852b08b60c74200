/*
 * Holds one store card row: its view binding and two photo adapters joined in a ConcatAdapter on
 * the photos list. The init block makes the route, loadPhoto and toPhotos buttons call the given
 * JalroRioAdapter. It tags each button with this holder, and the adapter's onClick checks that tag
 * before acting.
 */
package app.store.control

import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.delegate.ViewBindingDelegate
import app.jalrorio.CirclePhotoDelegate
import app.jalrorio.MoreCirclePhotoDelegate
import app.ui.SpacingItemDecoration
import com.quarovex.saas.ma.databinding.IncludeStoreForControlBinding

class JalroRioViewHolder(itemView: View, onClickListener: JalroRioAdapter) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: IncludeStoreForControlBinding by ViewBindingDelegate(ItemBindingLambda())

    /**
     * Lazy, but first read in the init block, so both adapters exist before any item is bound.
     */
    internal val primaryAdapter by lazy { CirclePhotoDelegate() }
    internal val secondaryAdapter by lazy { MoreCirclePhotoDelegate() }

    init {
        with(viewBinding) {
            showOnMap.isEnabled = false
            route.isEnabled = true
            route.setOnClickListener(onClickListener)
            route.tag = this@JalroRioViewHolder
            loadPhoto.setOnClickListener(onClickListener)
            loadPhoto.tag = this@JalroRioViewHolder
            toPhotos.setOnClickListener(onClickListener)
            toPhotos.tag = this@JalroRioViewHolder
            photos.adapter = ConcatAdapter(primaryAdapter, secondaryAdapter)
            photos.addItemDecoration(SpacingItemDecoration(DimensionUtils.dpToPx(8)))
        }
    }
}
