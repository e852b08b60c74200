/*
 * JavaScript on the page calls these methods. A point click selects its code, closing an area
 * clears the selection, and zoom changes update the zoom value.
 */
package ui.bodypart

import android.webkit.JavascriptInterface

class WebBridge(val fragment: HumanFragment) {

    @JavascriptInterface
    fun onPointClick(code: String) {
        fragment.viewModel.selectedCode.value = code
    }

    @JavascriptInterface
    fun onCloseArea(area: Int) {
        fragment.viewModel.selectedCode.value = null
    }

    @JavascriptInterface
    fun onZoomChanged(zoom: Int) {
        fragment.viewModel.zoom.value = zoom
    }
}
