/*
 * Sends the scannedItem of createAdapter() to eventFlow7; a null item returns without emitting.
 */
package app.torlalio.flow

import android.view.View
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment

class SelectedItemCollector(private val fragment: TorlaLioFragment) {
    suspend operator fun invoke(it: View) {
        fragment.eventFlow7.tryEmit(fragment.createAdapter().scannedItem ?: return)
    }
}
