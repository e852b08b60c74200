/*
 * Produces what the ordered-earlier fragment asks for by kind: its view model factory, a
 * StateSection for the loading, empty and error states, or a refresh request.
 */
package app.ordered.earlier

import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.ordered_earlier.OrderedEarlierFragment

class OrderedEarlierSupplier(
    private val fragment: OrderedEarlierFragment,
    private val kind: Int
) : () -> Any? {

    // 0: view model factory, 1: state section, otherwise: request a refresh
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.viewModelFactory
            1 -> StateSection(
                StateTexts().apply {
                    setEmptyMessage(fragment.getString(R.string.label_empty))
                    emptyImageRes = R.drawable.empty_orders
                    setErrorAction(fragment.getString(R.string.button_retry))
                    setLoadMessage(fragment.getString(R.string.label_orders_updating))
                    showProgress = true
                    fillHeight = true
                }
            ).apply {
                // Tapping the retry action asks the view model to reload through refreshEvents.
                onActionClick = {
                    fragment.viewModel.refreshEvents.tryEmit(Unit)
                }
            }
            else -> {
                fragment.viewModel.refreshEvents.tryEmit(Unit)
                // Returns Unit so the refresh branch still yields a value.
                Unit
            }
        }
    }
}
