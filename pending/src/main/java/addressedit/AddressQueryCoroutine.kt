/*
 * Casts the current suggest state's data to a nullable AddressSuggest and hands it, with the typed
 * query, to the fragment's updateButton.
 */
package addressedit

import com.quarovex.data.valueobject.AddressSuggest
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

internal class AddressQueryCoroutine(
    private val fragment: AddEditAddressFragment
) {

    suspend operator fun invoke(query: String) {
        val resource = fragment.viewModel.suggestState.value.data
        val suggest = resource as AddressSuggest?
        fragment.updateButton(query, suggest)
    }

}
