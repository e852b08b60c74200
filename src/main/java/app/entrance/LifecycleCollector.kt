/*
 * Handles taps on the fragment's photo adapter only while the view lifecycle is at least the given
 * state. repeatOnLifecycle cancels the collection when the state drops below it and starts a fresh
 * one when it rises again, so taps emitted in between are not handled here.
 */
package app.entrance

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.image.showImageViewer
import com.quarovex.saas.ma.ui.entrance.EntranceFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** While the view is at least [minState], opens the image viewer for every tapped photo of [inst]. */
suspend fun EntranceFragment.LifecycleCollector(
    inst: EntranceFragment,
    minState: Lifecycle.State,
) {
    viewLifecycleOwner.repeatOnLifecycle(minState) {
        // launchIn(this) ties the collection to the repeat block's scope, so it ends when that
        // block is cancelled.
        inst.entriesAdapter.clicks
            .onEach { (image, url) ->
                val info = inst.navArgs.store.getEntranceInfo()
                // A tap is dropped when the store has no entrance info or that info has no image
                // URLs.
                if (info != null) {
                    val photos = info.imageUrls
                    if (photos != null) {
                        photos.showImageViewer(
                            inst.requireContext(),
                            image,
                            inst.viewLifecycleOwner,
                            url,
                        )
                    }
                }
            }
            .launchIn(this)
    }
}
