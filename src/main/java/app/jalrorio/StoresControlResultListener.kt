/*
 * Handles fragment results for the stores-control screen, and `type` chooses which bundle keys are
 * read. `requestKey` is not used. Types 0 to 2 read an address and a radius and pass them to
 * `setAddress`. Any other type reads two destination addresses and passes them to
 * `onDestinationsSelected`.
 */
package app.jalrorio

import android.os.Bundle
import com.quarovex.data.valueobject.Address
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment

internal class StoresControlResultListener(
    private val fragment: StoresControlFragment,
    private val type: Int
) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, bundle: Bundle) {
        when(type) {
            0 -> {
                val address = bundle.getParcelable<Address>("result_key_address")
                // -1 marks a missing radius and is turned into null, while 0 is a valid radius and
                // is kept. For example, radius 0 is passed as 0, and an absent key is passed as
                // null.
                val radius = bundle.getInt("result_key_radius", -1)

                // In this branch the address can be null, and it is passed on as it is.
                fragment.viewModel.setAddress(address, if (radius >= 0) radius else null)
            }
            1 -> {
                val address = bundle.getParcelable<Address>("RESULT_KEY_ADD_ADDRESS")
                val radius = bundle.getInt("RESULT_KEY_RADIUS", -1)

                // A result without an address is ignored, so the current address stays.
                if (address != null) {
                    fragment.viewModel.setAddress(address, if (radius >= 0) radius else null)
                }
            }
            2 -> {
                val address = bundle.getParcelable<Address>("RESULT_KEY_SELECT_ON_MAP_ADDRESS")
                val radius = bundle.getInt("RESULT_KEY_SELECT_ON_MAP_RADIUS", -1)

                if (address != null) {
                    fragment.viewModel.setAddress(address, if (radius >= 0) radius else null)
                }
            }
            else -> {
                val destinationA = bundle.getParcelable<Address>("RESULT_KEY_DESTINATION_A")
                val destinationB = bundle.getParcelable<Address>("RESULT_KEY_DESTINATION_B")

                // Both destinations must be present, otherwise the result is dropped.
                if (destinationA != null && destinationB != null) {
                    fragment.viewModel.onDestinationsSelected(destinationA, destinationB)
                }
            }
        }

    }
}
