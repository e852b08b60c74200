/*
 * When the bottom sheet becomes hidden, it tells the web page to close its area and clears the
 * selected code, the same steps as the close button. Sliding is ignored.
 */
package ui.bodypart

import android.view.View
import android.webkit.WebView
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateListener(val fragment: HumanFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: View, slideOffset: Float) = Unit

    override fun onStateChanged(view: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            val webView = fragment.viewModel.webView.value as WebView?
            webView?.loadUrl("javascript:closeArea()")
            fragment.viewModel.selectedCode.value = null
        }
    }
}
