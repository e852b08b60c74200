/*
 * Tracks the bottom sheet: when it settles expanded or collapsed, the adapter's current check gets
 * a matching expanded flag and the adapter is notified with a payload.
 */
package app.checkdetail

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.data.valueobject.Check

/**
 * Keeps the check's expanded flag in step with the bottom sheet state.
 */
class SheetStateCallback(
    private val fragment: UniqueOrderStoresMapFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) = with(fragment) {
        // Dragging, settling, hidden and any other states leave the flag alone.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                (checkAdapter.item as Check?)?.isItemsExpanded = true
                // Notifies even when the item is null.
                checkAdapter.notifyPayload(Unit)
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                (checkAdapter.item as Check?)?.isItemsExpanded = false
                checkAdapter.notifyPayload(Unit)
            }
        }
    }

}
