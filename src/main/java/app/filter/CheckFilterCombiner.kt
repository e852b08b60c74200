/*
 * Builds one filter entry per class in the view model's filterClasses, in that order, and emits
 * the whole list once per call. The distance entry comes from the supplied filterables or a fixed
 * default. Each boolean filter keeps its checked state from the first matching filterable, and is
 * replaced by null when it is off and no check has the property. The second constructor argument
 * of each boolean filter comes from pharmacyCheckers, so the two lists are read for different
 * purposes.
 */
package app.filter

import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.CheckFilterable.AccessibilityFilterable
import com.quarovex.data.valueobject.CheckFilterable.AroundTheClockFilterable
import com.quarovex.data.valueobject.CheckFilterable.DistanceFilterable
import com.quarovex.data.valueobject.CheckFilterable.OpennessFilterable
import com.quarovex.data.valueobject.Filterable
import kotlinx.coroutines.flow.FlowCollector

class CheckFilterCombiner(private val viewModel: StoresForOrderViewModel) {

    // A filter that is off and matches none of the checks is emitted as null.
    suspend fun FlowCollector<List<Filterable?>>.invoke(
        checks: List<Check>, pharmacyCheckers: List<Check>, filterables: List<CheckFilterable?>
    ) {
        val filters = viewModel.filterClasses.map { fKClass ->
            when (fKClass) {
                // This entry is never null; only the first DistanceFilterable is used, and later
                // duplicates are ignored.
                DistanceFilterable::class -> {
                    filterables.filterIsInstance<DistanceFilterable>().firstOrNull()
                        ?: DistanceFilterable(false, null, null, null, true, true, false)
                }

                OpennessFilterable::class -> {
                    val value = filterables.filterIsInstance<OpennessFilterable>().firstOrNull()
                        ?.isChecked ?: false
                    // Example: toggle off, with every check having isOpenNow false or null, gives
                    // null. A toggle that is on always produces an entry, even when checks is
                    // empty.
                    if (value.not() && (checks.isEmpty() || checks.all { it.store.isOpenNow != true })) {
                        null
                    } else {
                        OpennessFilterable(
                            value,
                            pharmacyCheckers.any { it.store.isOpenNow == true }
                        )
                    }
                }

                AroundTheClockFilterable::class -> {
                    val value =
                        filterables.filterIsInstance<AroundTheClockFilterable>().firstOrNull()
                            ?.isChecked ?: false
                    // isRoundTheClock is tested with not(), so it is a plain Boolean here, unlike
                    // the nullable flags compared against true in the other branches.
                    if (value.not() && (checks.isEmpty() || checks.all { it.store.isRoundTheClock.not() })) {
                        null
                    } else {
                        AroundTheClockFilterable(
                            value,
                            pharmacyCheckers.any { it.store.isRoundTheClock }
                        )
                    }
                }

                AccessibilityFilterable::class -> {
                    val value =
                        filterables.filterIsInstance<AccessibilityFilterable>().firstOrNull()
                            ?.isChecked ?: false
                    // Null isAccessible counts as not accessible, both in this test and in the any
                    // below.
                    if (value.not() && (checks.isEmpty() || checks.all { it.store.isAccessible != true })) {
                        null
                    } else {
                        AccessibilityFilterable(
                            value,
                            pharmacyCheckers.any { it.store.isAccessible == true }
                        )
                    }
                }

                else -> throw IllegalArgumentException("missed CheckFilterable branch")
            }
        }
        emit(filters)
    }
}
