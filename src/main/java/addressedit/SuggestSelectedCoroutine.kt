/*
 * Handles a chosen suggestion: it drops focus and the keyboard from the address field, clears the
 * query text, publishes the suggestion as a map event and moves the camera to its geo point.
 */
package addressedit

import app.common.hideKeyboard
import com.quarovex.data.valueobject.AddressSuggest
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

internal class SuggestSelectedCoroutine(private val fragment: AddEditAddressFragment) {

    suspend operator fun invoke(suggest: AddressSuggest) {
        fragment.binding.address.clearFocus()
        val activity = fragment.requireActivity()
        hideKeyboard(activity, fragment.binding.address)
        val viewModel = fragment.viewModel
        viewModel.queryTextState.value = null
        viewModel.mapEvents.value = suggest
        val point = suggest.toGeoPoint()
        fragment.moveCamera(point)
    }

}
