/*
 * Wires the map controls: plus clicks zoom in, minus clicks zoom out, and location-control touches
 * request permission. All three collectors are launched in the receiver scope and end when it is
 * cancelled.
 */
package app.ui.selectonmap

import androidx.lifecycle.lifecycleScope
import app.common.clicks
import reactivecircus.flowbinding.android.view.touches
import com.quarovex.saas.ma.databinding.FragmentSelectOnMapBinding
import com.quarovex.saas.ma.ui.select_on_map.SelectOnMapFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun CoroutineScope.observeControls(
    b: FragmentSelectOnMapBinding, ctx: SelectOnMapFragment
) {
    b.plus.clicks().onEach { onMapReady(b) }.launchIn(this)
    b.minus.clicks().onEach { resumeMap(b) }.launchIn(this)
    // The permission request lives in this scope like the other controls
    b.userLocation.touches().onEach { ctx.requestLocationPermission() }
        .launchIn(this)
}
