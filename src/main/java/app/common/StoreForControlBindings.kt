package app.common

import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.PhotoGalleryBinding
import app.span.SpanBuilder
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.StoreForControl

/**
 * Shows a pharmacy of the checks in its row (the include_store_for_control layout, bound as the
 * list's or the map card's binding): brand and its logo, address, distance, schedule and how many
 * photos clients sent.
 */
fun ViewBinding.bindStore(store: StoreForControl, payloads: List<Any?>?) {
    val binding = PhotoGalleryBinding.bind(root)
    val context = root.context
    binding.brand.text = store.brand
    binding.address.text = store.address
    Glide.with(binding.brandIcon).load(store.brandImageUrl).into(binding.brandIcon)
    binding.distance.text = store.formatDistance(context)
    binding.distance.visibility = if (store.distance != null) View.VISIBLE else View.GONE
    binding.schedule.text = store.scheduleText
    binding.photoCount.text = SpanBuilder().also { StoreForControl.buildPhotoLabel(store, context, it) }.build()
    binding.toPhotos.visibility = if ((store.totalImages ?: 0) > 0) View.VISIBLE else View.GONE
}

/**
 * How many photo circles (40 dp and 8 dp apart) fit in the row's photo strip beside the "+N"
 * circle; before the strip is measured, the screen's width stands in for it.
 */
val ViewBinding.calculateMaxVisibleItems: Int
    get() {
        val metrics = root.resources.displayMetrics
        val width = root.width.takeIf { it > 0 } ?: metrics.widthPixels
        return maxOf(1, width / (48 * metrics.density).toInt() - 1)
    }

fun calculateMaxVisibleItems(binding: ViewBinding): Int = binding.calculateMaxVisibleItems
