/*
 * Removes the first entry equal to the given Uri from the "uris" list in the view model's saved
 * state and writes back a copy; an absent Uri leaves the contents unchanged.
 */
package app.photos

import android.net.Uri
import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog

public class RemoveUriCollector(public val handler: LoadStorePhotosDialog) {
    public operator fun invoke(id: Uri) {
        val uris =
            handler.viewModel.savedStateHandle.get<List<Uri>>("uris") ?: emptyList()
        handler.viewModel.savedStateHandle["uris"] =
            uris.toMutableList().also {
                it.remove(id)
            }
    }
}
