/*
 * Applies a fragment result bundle to the view model of the StoresForOrderFragment. The
 * constructor's type decides which bundle keys are read and which update runs. Types 0, 1, 2 and 4
 * end in updateDistanceFilters with an address and an optional radius; for type 4 the address is a
 * suggest wrapped as SearchSuggestAddress. Type 3 rewrites the price filters, and any other type
 * starts distanceFilter with two destinations inside a coroutine. The key argument is never
 * consulted, so one listener instance serves whatever request key it is registered under.
 */
package app.checkout.ui

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.Prices
import com.quarovex.data.valueobject.SearchSuggestAddress
import com.quarovex.data.valueobject.StoreSearchSuggest
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoresOrderResultListener(
    private val fragment: StoresForOrderFragment,
    private val type : Int,
): (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        when(type) {
            4 -> {
                val suggest = bundle.getParcelable<StoreSearchSuggest>("result_key_suggest")
                if (suggest != null) {
                    fragment.viewModel.updateDistanceFilters(
                        SearchSuggestAddress(suggest),
                        null
                    )
                }
            }
            0 -> {
                val address = bundle.getParcelable<Address>("result_key_address")
                // A missing radius reads as -1 and becomes null, so only zero or positive radii
                // reach the view model. Unlike types 1 and 2, this branch also passes a null
                // address through without checking it.
                val radius = bundle.getInt("result_key_radius", -1).takeIf { it >= 0 }
                fragment.viewModel.updateDistanceFilters(address, radius)
            }
            3 -> {
                val prices = bundle.getParcelable<Prices>("result_key_prices")
                val viewModel = fragment.viewModel
                // Only PriceFilterable entries are replaced through withPrices, and every other
                // filter passes through unchanged. The whole rebuilt list from visibleFilters goes
                // back to configFilters. The prices value may be null if the key is absent from
                // the bundle.
                viewModel.filtersController.configFilters(viewModel.visibleFilters.value.map { filterable ->
                    if (filterable is CheckFilterable.PriceFilterable) {
                        filterable.withPrices(prices)
                    } else {
                        filterable
                    }
                })
            }
            2 -> {
                val address = bundle.getParcelable<Address>("RESULT_KEY_SELECT_ON_MAP_ADDRESS")
                val radius = bundle.getInt("RESULT_KEY_SELECT_ON_MAP_RADIUS", -1).takeIf { it >= 0 }
                if (address != null) {
                    fragment.viewModel.updateDistanceFilters(address, radius)
                }
            }
            1 -> {
                val address = bundle.getParcelable<Address>("RESULT_KEY_ADD_ADDRESS")
                val radius = bundle.getInt("RESULT_KEY_RADIUS", -1).takeIf { it >= 0 }
                if (address != null) {
                    fragment.viewModel.updateDistanceFilters(address, radius)
                }
            }
            else -> {
                val destinationA = bundle.getParcelable<Address>("RESULT_KEY_DESTINATION_A")
                val destinationB = bundle.getParcelable<Address>("RESULT_KEY_DESTINATION_B")

                if (destinationA != null && destinationB != null) {
                    val viewModel = fragment.viewModel
                    // Runs distanceFilter on the main dispatcher inside viewModelScope, so the
                    // work is cancelled when the view model is cleared. Nothing is launched unless
                    // both destinations are present.
                    viewModel.viewModelScope.launch(
                        viewModel
                            .viewModelScope.coroutineContext + Dispatchers.Main
                    ) {
                        viewModel.distanceFilter(destinationA, destinationB)
                    }
                }
            }
        }
    }
}
