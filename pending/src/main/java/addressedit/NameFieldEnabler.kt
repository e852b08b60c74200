/*
 * Unlocks the address fragment's name field and raises the keyboard for it.
 */
package addressedit

import app.common.showKeyboard
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

internal fun AddEditAddressFragment.NameFieldEnabler() {
    with(binding.name) {
        isEnabled = true
        showKeyboard()
    }
}
