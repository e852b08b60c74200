/*
 * Handles clicks on the store-on-map screen by dispatching on action to collapse or toggle the
 * schedule of the fragment's target store, open an external map at its point, or show a store
 * popup. The model's expanded flag and the schedule view's visibility are always changed together
 * so they stay in step.
 */
package store.map.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.checkout.ui.showStorePopup
import app.errors.openMap
import app.analytics4.openMapEvent
import com.quarovex.data.valueobject.StoreMappable
import com.quarovex.saas.ma.ui.store_on_map.StoresOnMapFragment
import kotlinx.coroutines.launch

class StoreMapClickListener(val fragment: StoresOnMapFragment, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                // Action 1 only collapses the schedule, and a null target makes the click a no-op.
                val storeMappable = fragment.target as StoreMappable?
                if (storeMappable != null) {
                    storeMappable.setScheduleExpanded(false)
                    // Visibility follows the collapsed state set above.
                    fragment.viewBinding.shopItem.schedule.visibility = View.GONE
                }
                return
            }
            2 -> {
                // The report runs in the view lifecycle scope, so it is cancelled with the view,
                // and opening the map does not wait for it.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val event = AnalyticsEvent.openMapEvent(fragment)
                    AnalyticsReporter.reportEvent(event)
                }
                val store = fragment.target as StoreMappable?
                store?.point?.let { fragment.requireContext().openMap(it.latitude.value, it.longitude.value) }
                return
            }
            0 -> {
                val storeMappable = fragment.target as StoreMappable?
                if (storeMappable != null) {
                    // Visibility is the source of truth: a visible schedule collapses, while a
                    // gone or invisible one expands.
                    val expanded = fragment.viewBinding.shopItem.schedule.visibility != View.VISIBLE
                    storeMappable.setScheduleExpanded(expanded)
                    fragment.viewBinding.shopItem.schedule.visibility = if (expanded) View.VISIBLE else View.GONE
                }
                return
            }
            else -> {
                val storeMappable = fragment.target as StoreMappable?
                storeMappable?.let { fragment.requireContext().showStorePopup(it, view!!) }
                return
            }
        }
    }
}
