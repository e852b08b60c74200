/*
 * Toggles the fragment's bottom sheet between expanded and collapsed on each Unit emission; a
 * sheet in any other state is left unchanged.
 */
package app.check.fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import kotlinx.coroutines.flow.FlowCollector

class StateToggle(private val fragment: OrderStoresMapFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        with(fragment.bottomSheet) {
            if (state == STATE_EXPANDED) {
                state = STATE_COLLAPSED
                // Only the collapse branch resets the store list, calling scrollOrDefer(0, 0).
                fragment.storeListAdapter.scrollOrDefer(0, 0)
            } else if (state == STATE_COLLAPSED) state = STATE_EXPANDED
        }
    }
}
