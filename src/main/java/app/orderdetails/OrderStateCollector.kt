/*
 * Applies each order Resource to the order detail screen. The status drives the swipe refresh
 * spinner, an empty success hides the progress section, and an error that has a cause shows a
 * dialog. Whatever the status, non-null data is then pushed into the fragment's sections.
 */
package app.orderdetails

import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class OrderStateCollector(private val fragment: OrderDetailFragment) : suspend (Resource<Order>) -> Unit {

    override suspend fun invoke(value: Resource<Order>) {
        val order = value.data
        when (value.status) {
            Resource.Status.LOADING -> {
                fragment.viewBinding.swipeRefresh.isRefreshing = true
            }
            Resource.Status.SUCCESS -> {
                fragment.viewBinding.swipeRefresh.isRefreshing = false
                if (order == null) {
                    fragment.progressAdapter.hide()
                }
            }
            Resource.Status.ERROR -> {
                fragment.viewBinding.swipeRefresh.isRefreshing = false
                val error = value.error
                if (error != null) {
                    error.showErrorDialog(fragment.requireContext())
                }
            }
        }
        // Loading and error resources that still carry an order update the sections too.
        if (order != null) {
            // The share item is shown only when the link is non-empty, and this step is skipped
            // while the menu item is null.
            fragment.shareMenuItem?.run { isVisible = !order.linkUrl.isNullOrEmpty() }
            fragment.infoAdapter.setItem(value.data)
            val ratingSection = fragment.itemsAdapter.value as OrderRateSection
            // Missing actions count as false, which hides the rating and share sections.
            ratingSection.setShown(order.actions?.rate ?: false, false)
            val shareAdapter = fragment.summaryAdapter.value as ShareSectionAdapter
            shareAdapter.setShown(order.actions?.shareApp ?: false, false)
            fragment.actionsAdapter.setItem(value.data)
            fragment.timelineAdapter.submitItems(order.items, null)
            val noteAdapter = fragment.noteAdapter.value as SummaryAdapter
            noteAdapter.setItem(value.data)
            fragment.routeAdapter.setItem(order.actions)
            fragment.deliveryAdapter.setItem(order.actions)
        }
    }

}
