/*
 * Connects the photo dialog's event sources to their handlers, each as a flow launched in the
 * given scope, so all of them stop when that scope is cancelled. Paged adapter items go to
 * RemoveUriCollector. Clicks on close, pickMedia and send go to back navigation, the camera
 * request and StoreCommentSender. The view model's uris and state flows feed PhotoListCollector
 * and PhotoUploadStateHandler.
 */
package app.photos

import app.common.clickEvents
import app.common.clicks
import app.common.toFlow
import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

public class PhotosFlowCollector(public val handler: CoroutineScope, public val id: LoadStorePhotosDialog) {
    public fun collect() {
        with (id) {
            adapterLazy.value.pagedItems.toFlow().onEach(RemoveUriCollector(this)::invoke).launchIn(handler)

            binding.close.clickEvents().onEach(PopBackStackAction(this)::invoke).launchIn(handler)

            binding.pickMedia.clicks().onEach(CameraPermissionRequester(this)::invoke).launchIn(handler)
            binding.send.clicks().onEach(StoreCommentSender(this)::invoke).launchIn(handler)

            viewModel.uris.onEach(PhotoListCollector(this)::invoke).launchIn(handler)
            viewModel.state.onEach(PhotoUploadStateHandler(this)::invoke).launchIn(handler)
        }
    }
}
