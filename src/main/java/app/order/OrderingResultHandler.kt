/*
 * Suspend callback for the Resource of placing an order. Loading and failure update the fragment's
 * buttons, and failure also shows an error dialog. A successful result navigates to the success
 * screen and clears the store-selection step from the back stack.
 */
package app.order

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.OrderingResult
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class OrderingResultHandler(
    private val fragment: OrderConfirmFragment
) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>){
        when (resource.status) {
            Resource.Status.LOADING -> {
                fragment.updateButtons(true)
            }
            Resource.Status.ERROR -> {
                fragment.updateButtons(false)
                // The dialog gets a callback that calls updateCheck on the view model.
                resource.error?.let { error ->
                    error.showErrorDialog(fragment.requireContext()) {
                        fragment.viewModel.updateCheck()
                    }
                }
            }
            Resource.Status.SUCCESS -> {
                val result = resource.data as OrderingResult?
                if (result != null) {
                    // Buttons are not reset on this path because the fragment navigates away. The
                    // success action carries the result plus the order type and previous order id
                    // from the fragment's arguments.
                    fragment.findNavController().navigate(
                        ActionToSuccess(
                            orderingResult = result,
                            type = fragment.args.type,
                            prevOrderId = fragment.args.prevOrderId
                        ),
                        NavOptions.Builder()
                            .setPopUpTo(
                                when(fragment.args.type) {
                                    // The pop target depends on the order type and includes that
                                    // destination itself. For example, STORE pops up to and
                                    // including storesForOrderFragment, and PREORDER and
                                    // DISCOUNTED share uniqueStoresForOrderFragment.
                                    OrderType.PREORDER, OrderType.DISCOUNTED -> AppResources.id.uniqueStoresForOrderFragment
                                    OrderType.STORE -> AppResources.id.storesForOrderFragment
                                    OrderType.STOCK -> AppResources.id.stockStoresForOrderFragment
                                },
                                true
                            ).build()
                    )
                } else {
                    // A SUCCESS with no OrderingResult only resets the buttons with false and does
                    // not navigate.
                    fragment.updateButtons(false)
                }
            }
        }
    }
}
