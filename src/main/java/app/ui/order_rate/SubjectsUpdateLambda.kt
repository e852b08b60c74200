/*
 * Pushes a subjects Resource into the fragment's two adapters: the header goes to headerAdapter
 * and the subject list replaces dataAdapter's items.
 */
package app.ui.order_rate

import app.items.SelectionAdapter.Companion.replaceAll
import com.quarovex.data.valueobject.OrderRateSubject
import com.quarovex.data.valueobject.OrderRatesSubjects
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment

/** Applies order-rate subjects header and list to the corresponding adapters. */
class SubjectsUpdateLambda(val callback: OrderRateFragment) {

    operator fun invoke(resource: Resource<*>) {
        callback.headerAdapter.setItem((resource.data as OrderRatesSubjects?)?.header)
        // Null data or a null subject list becomes an empty list, so the old items are cleared
        // rather than kept.
        callback.dataAdapter.replaceAll(((resource.data as OrderRatesSubjects?)?.subjects as List<OrderRateSubject>?).orEmpty(), emptyList())
    }
}
