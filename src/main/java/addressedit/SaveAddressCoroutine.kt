/*
 * Builds an address from the current map result and the typed name, then emits it on the view
 * model's address events. If there is no map result, it returns without emitting.
 */
package addressedit

import android.view.View
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.AddressSuggest
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

internal class SaveAddressCoroutine(
    private val fragment: AddEditAddressFragment,
    private val address: Address?
) {

    suspend operator fun invoke(view: View) {
        val resource = fragment.viewModel.mapResultFlow.value.data
        val suggest = resource as AddressSuggest?
        suggest ?: return

        // An existing address is changed in place, so its other fields are kept. Otherwise a new
        // one gets a negative id from the clock, e.g. a time of 5000 ms gives -5000.
        val addr = if (address != null) {
            address.name = fragment.binding.nameText.text.toString()
            address.latitude = suggest.latitude
            address.longitude = suggest.longitude
            address.address = suggest.name
            address
        } else {
            Address(
                0L - System.currentTimeMillis(),
                fragment.binding.nameText.text.toString(),
                null,
                suggest.latitude,
                suggest.longitude,
                fragment.addressArgs.isHome,
                fragment.addressArgs.isWork,
                suggest.name
            )
        }
        fragment.viewModel.addressEvents.emit(addr)

    }

}
