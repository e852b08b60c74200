/*
 * Narrows a successful store list by an excluded-id set and then by each checked filter, and emits
 * the result into the collector. Non-success resources pass through unchanged.
 */
package app.flow5

import app.checkout.ui.NotInSetPredicate
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class ResourceFilterLambda {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<List<Check>>>,
        stores: Resource<List<Check>>,
        excluded: Set<Long?>,
        filters: List<CheckFilterable>
    ) {
        if (stores.isSuccess) {
            var storesSequence = stores.data!!.asSequence()
            // When the excluded set is empty, the exclusion predicate is skipped.
            if (excluded.isNotEmpty()) {
                storesSequence = storesSequence.filter(NotInSetPredicate(excluded, 2) as (Check) -> Boolean)
            }

            // Each checked filter narrows the sequence further
            for (element in filters.filter { filterable ->
                filterable.isChecked
            }) {
                storesSequence = element.filterSequence(storesSequence)
            }

            // Sequences are lazy, so exclusion and every filter run only here, in a single pass.
            collector.emit(Resource.success(storesSequence.toList()))
        } else {
            collector.emit(stores)
        }
    }
}
