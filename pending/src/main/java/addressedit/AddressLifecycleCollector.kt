/*
 * Wires the add/edit address screen's controls and view model streams each time the view lifecycle
 * reaches the given state. repeatOnLifecycle runs the block on entering that state and cancels it
 * on dropping below it. Every collector is launched into that block's scope, so they all stop
 * together and are started again on the next entry, together with setupMap and the user location
 * marker. Each handler receives the fragment.
 */
package addressedit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.data.valueobject.Address
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.alneria.sdk.DGis
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.imageFromResource
import util.clicks
import util.combineLatest
import util.throttledClicks
import viewevents.widget.textChanges

/**
 * address is handed only to the save handler and may be null.
 */
internal suspend fun AddEditAddressFragment.collectAddress(
    state: Lifecycle.State,
    address: Address?,
) = viewLifecycleOwner.repeatOnLifecycle(state) {
    // Runs again on every re-entry, before any collector starts.
    setupMap()

    with(binding.plus) {
        clicks().onEach(zoomInHandler(this@collectAddress)).launchIn(this@repeatOnLifecycle)
    }
    with(binding.minus) {
        clicks().onEach(zoomOutHandler(this@collectAddress)).launchIn(this@repeatOnLifecycle)
    }
    with(binding.userLocation) {
        throttledClicks().onEach(locateUserHandler(this@collectAddress)).launchIn(this@repeatOnLifecycle)
    }

    // Text is converted to a String, so the handler gets a snapshot rather than the live editable.
    with(binding.name) {
        textChanges()
            .map { it.toString() }
            .onEach(nameHandler(this@collectAddress)).launchIn(this@repeatOnLifecycle)
    }
    with(binding.toMap) {
        throttledClicks().onEach(toMapHandler(this@collectAddress)).launchIn(this@repeatOnLifecycle)
    }
    with(addressAdapter) {
        selections.onEach(suggestHandler(this@collectAddress)).launchIn(this@repeatOnLifecycle)
    }
    with(binding.button) {
        throttledClicks().onEach(saveHandler(address, this@collectAddress)).launchIn(this@repeatOnLifecycle)
    }
    with(viewModel) {
        navEvents.onEach(resultHandler(this@collectAddress)).launchIn(this@repeatOnLifecycle)
        tooltipPrompt.onEach(tooltipHandler(this@collectAddress)).launchIn(this@repeatOnLifecycle)
        this.address.onEach(stateHandler(this@collectAddress)).launchIn(this@repeatOnLifecycle)
    }
    // The combined handler receives the view model's address and map point together as a Pair.
    combineLatest(
        viewModel.address,
        viewModel.mapPoint,
        ::Pair
    ).onEach(combinedHandler(this@collectAddress)).launchIn(this@repeatOnLifecycle)

    // The marker is added only when both resolveLocation returns a point and mapObjectManager is
    // non-null.
    resolveLocation()?.let { point ->
        mapObjectManager?.addObject(
            Marker(
                MarkerOptions(
                    GeoPointWithElevation(point),
                    imageFromResource(DGis.context(), R.drawable.ic_user_location_arrow)
                )
            )
        )
    }
}
