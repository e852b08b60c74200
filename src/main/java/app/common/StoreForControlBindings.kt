package app.common

import androidx.viewbinding.ViewBinding
import app.databinding.PhotoGalleryBinding
import com.quarovex.data.valueobject.StoreForControl

/**
 * The pharmacy row of the checks (the include_store_for_control layout) under any binding of it,
 * the list's or the map card's: bound as PhotoGalleryBinding's own [bindStore] binds it.
 */
fun ViewBinding.bindStore(store: StoreForControl, payloads: List<Any?>?) =
    PhotoGalleryBinding.bind(root).bindStore(store, payloads)

/** How many photo circles the row shows before the "+N" circle (PhotoGalleryBinding's own count). */
val ViewBinding.calculateMaxVisibleItems: Int
    get() = PhotoGalleryBinding.bind(root).calculateMaxVisibleItems()

fun calculateMaxVisibleItems(binding: ViewBinding): Int = binding.calculateMaxVisibleItems
