/*
 * Pushes the bound product detail's availabilityIndex into eventFlow4 each time it is invoked.
 */
package app.torlalio.flow

import android.view.View
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment

class AvailabilityIndexCollector(private val fragment: TorlaLioFragment) {
    suspend operator fun invoke(it: View) {
        fragment.eventFlow4.tryEmit(fragment.viewBinding.productDetail.availabilityIndex)
    }
}
