/*
 * Turns a loaded Resource into a filtered success Resource and emits it to the collector, while a
 * failed resource is emitted unchanged. Items are first screened against filteredItems, then
 * narrowed by each checked filter in sorted order.
 */
package app.filter

import app.checkout.ui.NotInSetPredicate
import app.checkout.ui.SortComparator
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector
import org.jetbrains.annotations.NotNull

public class ResourceFilterLambda(
    @NotNull private val collector: FlowCollector<Resource<*>>,
    @NotNull private val resource: Resource<*>,
    @NotNull private val filteredItems: Set<Any?>,
    @NotNull private val filters: List<CheckFilterable>
)
{
    public suspend operator fun invoke() {
        val success = resource.success

        if(!success) // если не удалось то возвращаем исходное значение resource
        {
            collector.emit(resource)
            return
        }

        // The data is cast to an Iterable, so success data of any other type throws here. The
        // sequence steps stay lazy until toList runs them.
        var sequence : Sequence<Any?> = (resource.getData() as Iterable<Any?>).asSequence()

        // With an empty set, no NotInSetPredicate step is added.
        if(filteredItems.isNotEmpty())
        {
            sequence = sequence.filter(NotInSetPredicate(filteredItems))
        }

        // Apply the checked filters in sorted order
        val itemsToKeep = ArrayList<CheckFilterable>()
        for(element in filters)
        {
            if(element.isChecked)
            {
                itemsToKeep.add(element)
            }
        }

        // The sort decides the order in which the filterSequence calls wrap the sequence.
        // Unchecked filters are skipped, and if none is checked the data passes through with only
        // the set exclusion.
        val itemsToUse = itemsToKeep.sortedWith(SortComparator())

        for(element in itemsToUse)
        {
            sequence = element.filterSequence(sequence)
        }

        val ex = sequence.toList()

        val resource = Resource.Companion.success(ex)

        collector.emit(resource)
    }
}
