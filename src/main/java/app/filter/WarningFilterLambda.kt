/*
 * Chooses which warnings to emit from the items and the filters. A single empty warning is emitted
 * when there are no items and some filter other than a city filter is checked. Otherwise the
 * default warnings are emitted.
 */
package app.filter

import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.CheckWarning
import kotlinx.coroutines.flow.FlowCollector
import org.jetbrains.annotations.NotNull

public class WarningFilterLambda(
    @NotNull private val collector: FlowCollector<List<CheckWarning>>,
    private val items : List<CheckFilterable>?,
    @NotNull private val defaultWarnings: List<CheckWarning>,
    @NotNull private val filters: List<CheckFilterable>
)
{
    public suspend operator fun invoke() {
        var conditionPassed = false

        if(items == null || items.isEmpty())
        {
            // City filters never count here. For example, no items with only a checked
            // CityFilterable still emits defaultWarnings.
            val filteredList = filters.filter { it !is CheckFilterable.CityFilterable}

            if (filteredList.isNotEmpty())
            {
                if(filteredList.any { it.isChecked })
                {
                    conditionPassed = true
                }
            }
        }

        if (conditionPassed)
        {
            val warnings = listOf(CheckWarning.Companion.empty)
            collector.emit(warnings)
        }
        else
        {
            collector.emit(defaultWarnings)
        }
    }
}
