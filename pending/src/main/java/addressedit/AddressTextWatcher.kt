/*
 * Sends every change of the address text to the view model's search query flow, using tryEmit
 * because this UI callback cannot suspend.
 */
package addressedit

import android.text.Editable
import android.text.TextWatcher
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

class AddressTextWatcher(private val fragment: AddEditAddressFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable) = Unit

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.viewModel.searchQueryState.tryEmit(s.toString())
    }
}
