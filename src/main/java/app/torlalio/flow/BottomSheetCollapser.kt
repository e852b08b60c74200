/*
 * Hides the fragment's bottom sheet by setting its behavior to STATE_HIDDEN, whichever view
 * triggered the call.
 */
package app.torlalio.flow

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment

class BottomSheetCollapser(private val fragment: TorlaLioFragment) {
    suspend operator fun invoke(it: View) {
        fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
