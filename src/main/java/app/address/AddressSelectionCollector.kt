/*
 * Takes an address picked from the list and decides where it goes. A NearPointAddress opens map
 * selection for the slot that is checked in the fragment's addressesAdapter. Any other address
 * goes straight to the fragment through replaceAddress.
 */
package app.address

import androidx.navigation.fragment.findNavController
import app.addresses.choose.ActionToSelectOnMap
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.NearPointAddress
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.route.RouteFragment

class AddressSelectionCollector(private val fragment: RouteFragment) {

    suspend fun collect(address: Address) {
        if (address is NearPointAddress) {
            with(fragment) {
                // Checked position 0 picks the A label and 1 picks the B label; any other position
                // throws IllegalArgumentException, so navigation never starts.
                val titleRes = when (addressesAdapter.getSingleCheckedPosition()) {
                    0 -> R.string.label_choose_destination_a
                    1 -> R.string.label_choose_destination_b
                    else -> throw IllegalArgumentException()
                }
                // The same position is read again here, so the icon always matches the title
                // chosen above: 0 gives placemark A and 1 gives placemark B.
                val iconRes = when (addressesAdapter.getSingleCheckedPosition()) {
                    0 -> R.drawable.ic_placemark_a
                    1 -> R.drawable.ic_placemark_b
                    else -> throw IllegalArgumentException()
                }
                // The location for the map screen comes from the near-point address itself.
                val direction = ActionToSelectOnMap(
                    -1,
                    address.toLocation(),
                    titleRes,
                    iconRes
                )
                findNavController().navigate(direction)
            }
        } else {
            fragment.replaceAddress(address)
        }
    }
}
