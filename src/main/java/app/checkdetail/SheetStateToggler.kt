package app.checkdetail

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Expands the bottom sheet and scrolls to its last section, or collapses it
 * and scrolls the check list back to the top.
 */
class SheetStateToggler(
    private val fragment: UniqueOrderStoresMapFragment
) {

    fun toggle() = with(fragment) {
        // Any state other than expanded, including dragging or settling, counts as closed and
        // expands the sheet.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Targets the last section index: with 3 sections this is 2.
            checkStateAdapter.scrollOrDefer(checkStateAdapter.sectionCount() - 1, 0)
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            checkAdapter.scrollOrDefer(0, 0)
        }
    }

}
