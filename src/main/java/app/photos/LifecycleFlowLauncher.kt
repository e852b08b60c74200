/*
 * Runs PhotosFlowCollector inside repeatOnLifecycle on the dialog's view lifecycle. The collectors
 * start each time the view reaches the state passed as handler and are cancelled when it drops
 * below that state.
 */
package app.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog

public class LifecycleFlowLauncher(public val id: LoadStorePhotosDialog, public val handler: Lifecycle.State, public val it: LoadStorePhotosDialog){


    public suspend fun launch() {
        with (id) {
            with (viewLifecycleOwner) {
                repeatOnLifecycle(handler) { PhotosFlowCollector(this, it).collect() }
            }
        }
    }
}
