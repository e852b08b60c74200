/*
 * A bottom sheet callback that keeps the shown check's items-expanded flag in line with the sheet.
 * Expanded sets the flag and collapsed clears it, while other states and sliding change nothing.
 */
package app.check.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.data.valueobject.Check
import kotlin.Unit

// Expands or collapses the items of the shown check together with the bottom sheet
class SheetStateCallback(val fragment: OrderStoresMapFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                (fragment.storeListAdapter.item as Check?)?.isItemsExpanded = true
                fragment.storeListAdapter.notifyPayload(Unit)
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                (fragment.storeListAdapter.item as Check?)?.isItemsExpanded = false
                fragment.storeListAdapter.notifyPayload(Unit)
            }
        }
    }
}
