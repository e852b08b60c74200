/*
 * Provides one of four values for the addresses fragment, selected by kind.
 */
package app.addresses

import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.addresses_list.AddressesFragment

class AddressesLambda(private val fragment: AddressesFragment, private val kind: Int) : () -> Any? {
        /**
         * 0 returns the factory. 1 builds the loading/error section, whose retry goes through kind
         * 3. 2 builds the hidden empty-list footer. Any other kind increments reloadTrigger and
         * returns Unit.
         */
        override fun invoke(): Any = when (kind) {
            0 -> fragment.viewModelFactory
            1 -> StateSection(StateTexts().apply {
                showProgress = true
                loadMessage = fragment.getString(R.string.progress_load_addresses)
                errorAction = fragment.getString(R.string.button_retry)
                fillHeight = true
            }).apply {
                fillHeight = true
                // Retry reuses the else branch, so each tap raises reloadTrigger by one.
                onActionClick = { AddressesLambda(fragment, 3).invoke() }
            }
            2 -> EmptyAddressesAdapter().apply {
                setShown(false, false)
                setItem(fragment.getString(R.string.text_empty_addresses_list))
            }
            else -> fragment.viewModel.reloadTrigger.run { value = value + 1 }
        }
    }
