/*
 * Renders each orders Resource into the orders list state, the toolbar title, the reorder header
 * and the footer list. Loading and error change only the list state. Success fills all four from
 * the OrdersWithItem payload.
 */
package app.ordered.earlier

import app.errors.toErrorContent
import com.quarovex.data.valueobject.OrdersWithItem
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Resource.Status.ERROR
import com.quarovex.data.valueobject.Resource.Status.LOADING
import com.quarovex.data.valueobject.Resource.Status.SUCCESS
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.ordered_earlier.OrderedEarlierFragment
import androidx.appcompat.widget.Toolbar

class OrderedEarlierResourceHandler(
    private val fragment: OrderedEarlierFragment
) : suspend (Resource<*>) -> Unit {

    override suspend fun invoke(resource: Resource<*>) {
        fragment.orderListAdapter.run {
            when (resource.status) {
                LOADING -> showLoading()
                SUCCESS -> {
                    // The toolbar is looked up in the hosting activity, so a detached fragment or
                    // a missing toolbar leaves the title unchanged, while a null payload or item
                    // clears it.
                    fragment.activity?.findViewById<Toolbar>(R.id.toolbar)?.title =
                        (resource.data as OrdersWithItem?)?.item?.let {
                            it.buildPersonalOrderedText(fragment.requireContext(), false)
                        }
                    hide()
                    fragment.reorderAdapter.setItem((resource.data as OrdersWithItem?)?.item)
                    // A payload of any other type throws ClassCastException at these casts.
                    fragment.footerAdapter.submitItems((resource.data as OrdersWithItem?)?.list, null)
                }
                // An error status with a null error leaves the current list state as it was.
                ERROR -> resource.error?.let { showError(it.toErrorContent(fragment.requireContext())) }
            }
        }
    }
}
