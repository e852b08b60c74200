/*
 * Emits the scannedItem of fragment.createAdapter() on eventFlow1; a null item returns without
 * emitting.
 */
package app.torlalio.flow

import android.view.View
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment

class ItemSuggestionCollector(private val fragment: TorlaLioFragment) {
    suspend operator fun invoke(it: View) {
        fragment.eventFlow1.tryEmit(fragment.createAdapter().scannedItem ?: return)
    }
}
