/*
 * Calls zoomOut in the shared web view's page; does nothing without one.
 */
package ui.bodypart

import android.view.View

class ZoomOutLambda(private val fragment: HumanFragment) {
    suspend operator fun invoke(view: View) {
        fragment.viewModel.webView.value?.loadUrl("javascript:zoomOut()")
    }
}
