/*
 * Toggles the bottom sheet on each signal. A sheet that is not expanded expands and scrolls the
 * summary to its last section. An expanded sheet collapses and scrolls the store list to section
 * 0.
 */
package callbacks

import com.google.android.material.bottomsheet.BottomSheetBehavior

class ResetStateLambda(
  val viewRef: StockStoresForOrderMapFragment
) : suspend (Unit) -> Unit {

  override suspend fun invoke(obj: Unit) {
    if (viewRef.bottomSheet.state != BottomSheetBehavior.STATE_EXPANDED) {
      viewRef.bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
      viewRef.summaryAdapter.scrollOrDefer(viewRef.summaryAdapter.sectionCount() - 1, 0)
    } else {
      viewRef.bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
      viewRef.storeSectionAdapter.scrollOrDefer(0, 0)
    }
  }

}
