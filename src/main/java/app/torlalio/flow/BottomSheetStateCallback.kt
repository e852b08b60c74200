/*
 * Reacts only to the bottom sheet becoming hidden: it clears the adapter's scanned item, so later
 * favorite clicks do nothing, and emits on eventFlow8, which the observe scope hands to
 * CameraStartCoroutine; sliding and other states are ignored.
 */
package app.torlalio.flow

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment

internal class BottomSheetStateCallback(
    private val fragment: TorlaLioFragment,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: View, slideOffset: Float) {
    }

    override fun onStateChanged(view: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                fragment.createAdapter().scannedItem = null
                fragment.eventFlow8.tryEmit(Unit)
            }
        }
    }
}
