/*
 * Drops the focused store set. It saves the current camera position first, then clears the
 * "focusedStoreSet" saved-state entry, and then reports an analytics event built from the
 * fragment.
 */
package app.multiorder

import app.analytics4.getEvent
import android.view.View
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment

class ClearFocusAction(
    val fragment: StoresForMultiOrderMapFragment
) : suspend (View) -> Unit {

    override suspend fun invoke(view: View) {
        fragment.savedCameraPosition = fragment.cameraPosition
        fragment.viewModel.savedStateHandle.set<Any>("focusedStoreSet", null)
        val event = AnalyticsEvent.getEvent(fragment)
        AnalyticsReporter.reportEvent(event)
    }
}
