/*
 * Chooses the warnings to emit. With no stores under a checked non-city filter, it emits one empty
 * warning; otherwise it emits the given defaults.
 */
package app.flow5

import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.CheckFilterable.CityFilterable
import com.quarovex.data.valueobject.CheckWarning
import kotlinx.coroutines.flow.FlowCollector

internal class WarningsFilterLambda {
    suspend operator fun invoke(
        collector: FlowCollector<List<CheckWarning>?>,
        stores: List<Check>?,
        defaultWarnings: List<CheckWarning>?,
        filters: List<CheckFilterable>
    ) {
        // Without stores, a checked non-city filter yields a single warning
        if (stores == null || stores.isEmpty()) {
            // City filters are left out here, so an empty list under only a city filter still gets
            // the defaults.
            if (filters.filter { filterable ->
                    filterable !is CityFilterable
                }.any { filterable -> filterable.isChecked }) {
                collector.emit(listOf(CheckWarning.empty))
                // The return keeps each call to a single emission.
                return
            }
        }

        // Otherwise the check's own warnings, defaultWarnings, are emitted.
        collector.emit(defaultWarnings)
    }
}
