/*
 * A no-argument function for the order detail fragment whose constructor index selects one of
 * three results: a view model factory built from the fragment's arguments, a bump of the view
 * model's refresh trigger, or a state section for empty, error and loading display whose retry
 * action bumps the same trigger.
 */
package app.orderdetails

import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class EmptyOrderStateLambda(private val receiver: OrderDetailFragment, private val
    `$arityIndex`: Int) : () -> Any {
  override operator fun invoke(): Any = when(`$arityIndex`) {
    0 -> receiver.abstractFactory.createFactory(receiver, receiver.arguments)
    1 -> {
      // bumping the counter makes the view model reload the order
      val trigger = receiver.viewModel.refreshTrigger
      trigger.value = trigger.value + 1
      Unit
    }
    else -> {
      val state = StateTexts().apply {
        setEmptyTitle(receiver.getString(R.string.title_empty_order))
        setEmptyMessage(receiver.getString(R.string.label_empty_order))
        emptyImageRes = R.drawable.empty_orders
        setErrorAction(receiver.getString(R.string.button_retry))
        setLoadMessage(receiver.getString(R.string.label_order_updating))
        showProgress = true
        fillHeight = true
      }
      // The return type is Any, so the caller must know that index 2 yields a StateSection, index
      // 1 yields Unit and index 0 yields the factory.
      StateSection(state).apply {
        onActionClick = {
          val trigger = receiver.viewModel.refreshTrigger
          trigger.value = trigger.value + 1
        }
      }
    }
  }
}
