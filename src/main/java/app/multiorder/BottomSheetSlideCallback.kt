/*
 * Ties the bottom sheet's drag to the map fragment's views. As the sheet opens, the motion
 * layout's progress follows the offset and the fading view fades out.
 */
package app.multiorder

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment

class BottomSheetSlideCallback(val fragment: StoresForMultiOrderMapFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Offsets below zero only occur between hidden and collapsed, so progress and alpha stay
        // within 0..1.
        if (slideOffset < 0f) {
            return
        }
        fragment.viewBinding.motionLayout.setProgress(slideOffset);
        fragment.viewBinding.fadingView.setAlpha(1f - slideOffset)
    }
}
