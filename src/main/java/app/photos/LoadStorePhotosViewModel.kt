/*
 * Turns upload commands into a shared stream of upload status. Each (storeId, comment) pair
 * emitted into commands starts a repository upload of the photo URIs currently saved in the
 * SavedStateHandle, and state relays that upload's Resource values to whoever collects it.
 */
package app.photos

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.StoreDependencies
import com.quarovex.data.valueobject.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

class LoadStorePhotosViewModel @Inject constructor(
    storesRepository: StoreDependencies,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Restored from saved state under PHOTO_URIS, with an empty list when nothing was stored.
     */
    val uris = savedStateHandle.getStateFlow(PHOTO_URIS, emptyList<Uri>())
    /**
     * A replay of 5 lets commands emitted before state is first collected still reach
     * transformLatest once collection starts.
     */
    val commands =
        MutableSharedFlow<Pair<Long, String>>(replay = 5)

    /**
     * A new command cancels an upload that is still running, and uris.value is read when each
     * command arrives. Sharing starts with the first collector, runs on IO and replays nothing to
     * later collectors.
     */
    val state: SharedFlow<Resource<Unit>> = commands
        .transformLatest { (storeId, comment) ->
            emitAll(storesRepository.loadStorePhotos(storeId, comment, uris.value))
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 0)

    companion object {

        const val PHOTO_URIS = "uris"
    }
}
