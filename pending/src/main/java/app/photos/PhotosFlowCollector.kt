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
            // Every flow is launched in handler, so cancelling that scope stops them all; each
            // paged item emitted is removed from the saved uris.
            adapterLazy.value.pagedItems.toFlow().onEach(RemoveUriCollector(id)::invoke).launchIn(handler)

            binding.close.clickEvents().onEach(PopBackStackAction(id)::invoke).launchIn(handler)

            binding.pickMedia.clicks().onEach(CameraPermissionRequester(id)::invoke).launchIn(handler)
            binding.send.clicks().onEach(StoreCommentSender(id)::invoke).launchIn(handler)

            viewModel.uris.onEach(PhotoListCollector(id)::invoke).launchIn(handler)
            viewModel.state.onEach(PhotoUploadStateHandler(id)::invoke).launchIn(handler)
        }
    }
}
