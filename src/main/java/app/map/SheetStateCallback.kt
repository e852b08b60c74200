/*
 * Clears the fragment's selected pin whenever the bottom sheet reaches the hidden state; other
 * states and slide offsets are ignored.
 */
package app.map

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(
    private val fragment: PinnedMapFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.clearSelectedPin()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
