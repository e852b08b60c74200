/*
 * Supplies the pieces of the order list screen from one function object whose integer index picks
 * what invoke builds or does. Index 0 builds the empty, error and loading state section and wires
 * its buttons to new instances with indices 1 and 2, so those branches run as click callbacks.
 * Index 3 returns the view model factory, and 4 to 7 plus the default build the filter wrapper,
 * the section headers and the list adapters. Because the result is Any, each caller casts it to
 * the type its index yields.
 */
package app.orders.list

import android.graphics.Rect
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.common.DimensionUtils
import app.items.HorizontalWrapperSection
import app.items.StateSection
import app.items.StateTexts
import app.items.TextHeaderSection
import app.orderid.OrderListAdapter
import com.quarovex.saas.directions.ActionToSignIn
import com.quarovex.saas.directions.R

class OrdersStateProvider(private val fragment: OrderListFragment, private val index: Int) : () -> Any {

    override operator fun invoke(): Any {
        return with(fragment) {
            when (index) {

                0 -> {
                    val stateTexts = StateTexts()

                    stateTexts.setEmptyTitle(getString(R.string.label_empty_orders_subtitle))
                    stateTexts.setEmptyMessage(getString(R.string.label_empty_orders))
                    stateTexts.setEmptyAction(getString(R.string.label_catalog))
                    stateTexts.emptyImageRes = R.drawable.empty_orders
                    stateTexts.setErrorAction(getString(R.string.button_retry))
                    stateTexts.setLoadMessage(getString(R.string.label_orders_updating))
                    stateTexts.showProgress = true
                    stateTexts.fillHeight = true

                    StateSection(stateTexts).apply {
                        // The action button runs branch 1, and the retry button runs branch 2.
                        onActionClick = OrdersStateProvider(fragment, 1)
                        onRetryClick = OrdersStateProvider(fragment, 2)
                    }
                }

                // Retries both list sources, then yields Unit so the branch still returns a value
                // of type Any.
                1 -> {
                    ordersAdapter.retry()
                    orderDelegate.retry()
                    Unit
                }

                2 -> {
                    // Signed-in users go to the catalog, and everyone else goes to sign-in with a
                    // fixed label string passed as the destination's argument.
                    if (ordersViewModel.authRepository.authState.isSignedIn()) {
                        findNavController().navigate(
                            ActionOnlyNavDirections(R.id.action_to_catalog)
                        )
                    } else {
                        findNavController().navigate(
                            ActionToSignIn("Ворнинг на экране «Список заказов»")
                        )
                    }
                    Unit
                }

                3 -> viewModelFactory

                4 -> HorizontalWrapperSection(
                    null,
                    false,
                    DimensionUtils.dp(0),
                    DimensionUtils.dp(16),
                    0,
                    filterAdapter.value
                )

                5 -> TextHeaderSection(
                    text = getString(R.string.label_active_orders)
                ).apply {
                    setShown(false, false)

                    // These margins are raw numbers, not passed through DimensionUtils.dp the way
                    // the spacing in branch 4 is.
                    margins = Rect(16, 16, 16, 8)
                }

                6 -> OrderListAdapter().apply {
                    onShowChanged = OrdersSectionListener(fragment, 1)
                }

                7 -> TextHeaderSection(
                    text = getString(R.string.label_over_orders)
                ).apply {
                    setShown(false, false)

                    margins = Rect(16, 16, 16, 8)
                }

                else -> OrderListAdapter().apply {
                    // Any index not matched above, such as 8 or -1, lands here and gets listener
                    // index 0, while branch 6 uses index 1.
                    onShowChanged = OrdersSectionListener(fragment, 0)
                }
            }
        }
    }
}
