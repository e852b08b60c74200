/*
 * Fully expands the fragment's bottom sheet. The view argument is never read, so any view can
 * trigger it.
 */
package app.multiorder

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment

class ExpandSheetAction(val fragment: StoresForMultiOrderMapFragment) : suspend (View) -> Unit {

    override suspend fun invoke(view: View) {
        fragment.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
