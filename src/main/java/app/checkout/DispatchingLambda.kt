/*
 * Maps an integer tag to an action on an untyped receiver. Tags 0 and 2 return the receiver cast
 * to a paging type. Tags 1, 3 and 4 wrap a request function in a MetaPagingSource, and tag 5 wraps
 * a page loader in a FlowStateHolder. Tag 6, tag 7 and every other tag start a screenshot share on
 * a detail fragment and return Unit.
 */
package app.checkout

import androidx.lifecycle.lifecycleScope
import app.itemdetails.ShareItemLambda
import app.paging.FlowStateHolder
import androidx.paging.PagingSource
import com.quarovex.data.api.base.BaseListResponse
import app.paging.MetaPagingSource
import app.orderdetails.ShareOrderLambda
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment
import com.quarovex.saas.ma.ui.special_detail.SpecialDetailFragment
import kotlinx.coroutines.launch

/** Produces the value selected by [arity] from [receiver]. */
class DispatchingLambda(
    val receiver: Any,
    val arity: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        // The receiver's runtime type must match its tag, or the cast throws ClassCastException.
        when (arity) {
            0 -> return (this.receiver as PagingSource<*, *>)
            1 -> return MetaPagingSource<Any>(
                apiCall = this.receiver as PagedRequestLambda
            )

            2 -> return (this.receiver as MetaStateHolder)
            // The receiver is called with page and count, and its result is cast to
            // BaseListResponse, so any other result type fails at that cast.
            3 -> return MetaPagingSource<Any>(
                apiCall = { page, count -> (this.receiver as suspend (Int, Int) -> Any?)(page, count) as BaseListResponse<*> }
            )

            4 -> return MetaPagingSource<Any>(
                apiCall = { page, count -> (this.receiver as suspend (Int, Int) -> Any?)(page, count) as BaseListResponse<*> }
            )
            5 -> return FlowStateHolder(
                fetch = this.receiver as PageLoadLambda
            )

            6 -> {
                val orderDetailFragment = this.receiver as OrderDetailFragment
                // The share runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                orderDetailFragment.viewLifecycleOwner.lifecycleScope.launch {
                    ShareOrderLambda(orderDetailFragment, "Скриншот").invoke(this)
                }
            }

            7 -> {
                val specialDetailFragment = this.receiver as SpecialDetailFragment
                specialDetailFragment.shareSpecial("Скриншот")
            }

            else -> {
                // Any tag outside 0 to 7, including negative ones, lands here and needs an
                // ItemDetailsFragment.
                val itemDetailsFragment = this.receiver as ItemDetailsFragment
                itemDetailsFragment.viewLifecycleOwner.lifecycleScope.launch {
                    ShareItemLambda(itemDetailsFragment, "Cкриншот").invoke(this)
                }
            }
        }
        // Only the share branches reach this line; every other branch has already returned.
        return Unit
    }
}
