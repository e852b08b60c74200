/*
 * Hands the check whose select button was tapped to the view model.
 */
package app.order.stores

import com.quarovex.data.valueobject.Check

class SelectStoreAction(private val fragment: StoresForOrderFragment) {

    suspend operator fun invoke(value: Check) {
        fragment.viewModel.selectStore(value)
    }
}
