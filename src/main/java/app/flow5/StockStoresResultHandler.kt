/*
 * Handles a fragment result, a request key plus a Bundle, by reading the keys that belong to its
 * kind and passing the result to the stock-stores view model. Kinds 0 to 3 set the distance
 * filter, and any other kind asks for a route. The request key is never read.
 */
package app.flow5

import android.os.Bundle
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.SearchSuggestAddress
import com.quarovex.data.valueobject.StoreSearchSuggest
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment

class StockStoresResultHandler(
    private val fragment: StockStoresForOrderFragment,
    private val kind: Int,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                val address = bundle.getParcelable<Address>("result_key_address")
                // A missing radius defaults to -1, and takeIf turns any negative value into null.
                // So a stored 500 passes 500, and no radius passes null.
                val radius = bundle.getInt("result_key_radius", -1)
                // Kind 0 forwards even a null address, which clears the address on the distance
                // filter.
                fragment.viewModel.applyDistanceFilter(address, radius.takeIf { it >= 0 })
            }
            1 -> {
                val address = bundle.getParcelable<Address>("RESULT_KEY_ADD_ADDRESS")
                val radius = bundle.getInt("RESULT_KEY_RADIUS", -1).takeIf { it >= 0 }
                // Kinds 1 and 2 drop results without an address.
                if (address != null) {
                    fragment.viewModel.applyDistanceFilter(address, radius)
                }
            }
            2 -> {
                val address = bundle.getParcelable<Address>("RESULT_KEY_SELECT_ON_MAP_ADDRESS")
                val radius = bundle.getInt("RESULT_KEY_SELECT_ON_MAP_RADIUS", -1).takeIf { it >= 0 }
                if (address != null) {
                    fragment.viewModel.applyDistanceFilter(address, radius)
                }
            }
            3 -> {
                val suggest = bundle.getParcelable<StoreSearchSuggest>("result_key_suggest")
                if (suggest != null) {
                    // A search suggestion is wrapped as an address and carries no radius.
                    fragment.viewModel.applyDistanceFilter(SearchSuggestAddress(suggest), null)
                }
            }
            else -> {
                val destinationA = bundle.getParcelable<Address>("RESULT_KEY_DESTINATION_A")
                val destinationB = bundle.getParcelable<Address>("RESULT_KEY_DESTINATION_B")
                // A route is built only when both endpoints are present.
                if (destinationA != null && destinationB != null) {
                    fragment.viewModel.buildRoute(destinationA, destinationB)
                }
            }
        }
    }
}
