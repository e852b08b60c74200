/*
 * Adapts an upstream flow of mixed values to a downstream collector, choosing one fixed
 * transformation per instance by an integer mode. Each emitted value is cast to the type its mode
 * expects, then mapped, filtered or wrapped in a Resource before being passed on. A mismatched
 * value type makes the cast throw instead of being skipped. Filtering modes end emit without
 * forwarding anything, so downstream only sees values that pass.
 */
package app.order.flow

import androidx.datastore.preferences.core.Preferences
import app.itemssearch.SearchKey
import reactivecircus.flowbinding.material.TabLayoutSelectionEvent
import app.util.ListUtils
import app.flow.ItemsFavsFragmentProvider
import com.quarovex.data.valueobject.Button
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.OrderCheck
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.items_for_review.NorteNexFragment
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream value according to [mode] and forwards it downstream.
 * Filtering modes return early and forward nothing when the check fails.
 */
class FlowMapCollector(private val downstream: FlowCollector<Any?>, private val mode: Int) :
    FlowCollector<Any?> {

    /**
     * Always selects mode 0, the preferences-to-adapter mapping.
     */
    constructor(downstream: FlowCollector<Any?>, f: ItemsFavsFragmentProvider) : this(
        downstream,
        0
    )

    override suspend fun emit(value: Any?) {
        // The mode is fixed at construction, so every value from one upstream goes through the
        // same branch.
        val transformed = when (mode) {
            0 -> ExtraItemsAdapter(
                (value as Preferences)[
                    PreferenceKeys.key
                ] as String?
            )
            // A null link drops the value rather than forwarding null.
            1 -> (value as Button).link ?: return
            // Uses a safe cast, so values that are not tab events are silently skipped, whereas
            // mode 3 throws on them.
            2 -> (value as? TabLayoutSelectionEvent) ?: return
            // The selected tab's position indexes the tabs collection, so position 1 emits its
            // second entry.
            3 -> NorteNexFragment.tabs.get((value as TabLayoutSelectionEvent).tab.position)
            4 -> Resource.success(value)
            5 -> Resource.loading(value as List<*>)
            6 -> Resource.success(value as List<*>)
            7 -> Resource.success(
                value as List<*>
            )
            8 -> (value as Resource<*>).takeIf { it.isSuccess } ?: return
            9 -> (value as? TabLayoutSelectionEvent) ?: return
            10 -> StoresForOrderFragment.TABS.get((value as TabLayoutSelectionEvent).tab.position)
            11 -> (value as Resource<*>).takeIf { it.isSuccess } ?: return
            12 -> (
                value as Resource<*>).takeIf { it.isSuccess } ?: return
            13 -> (
                value as Resource<*>).takeIf { it.isSuccess } ?: return
            // Empty lists are dropped.
            14 -> (value as List<*>).takeIf { it.isNotEmpty() } ?: return
            15 -> (value as Resource<*>).takeIf { it.isSuccess } ?: return
            // Emits null, not nothing, when the list holds no distance filter.
            16 -> (value as List<*>)
                .filterIsInstance<CheckFilterable.DistanceFilterable>()
                .firstOrNull()
            // Keeps the resource but swaps its data for the check's list, or an empty list when
            // data is null.
            17 -> (value as Resource<*>)
                .withData(((value as Resource<*>).data as OrderCheck?)?.list ?: emptyList<Any?>())
            18 -> ((value as Resource<*>).data as OrderCheck?)?.warnings
            // Throws when the resource carries no data.
            19 -> ((value as Resource<*>).data!! as OrderCheck).list
            20 -> (value as Resource<*>).data!!
            21 -> ListUtils.toArrayList(value as List<*>)
            22 -> (value as Resource<*>).takeIf { it.isSuccess } ?: return
            23 -> (value as Boolean).takeIf { it } ?: return
            24 -> !(value as SearchKey).query.isNullOrEmpty()
            25 -> ((value as Resource<*>).data as Parameter?)?.value
            // Missing or non-numeric values fall back to 10, so "25" gives 25 and "abc" gives 10.
            26 -> ((value as Resource<*>).data as Parameter?)?.value?.toIntOrNull() ?: 10
            27 -> (value as List<*>)
                .filterIsInstance<CheckFilterable.CityFilterable>()
                .firstOrNull()
            28 -> (value as List<*>)
                .filterIsInstance<CheckFilterable.DistanceFilterable>()
                .firstOrNull()
            else -> (value as List<*>)
                .filterIsInstance<CheckFilterable.DistanceFilterable>()
                .firstOrNull()
        }
        // Null results from the mapping branches are forwarded as null.
        downstream.emit(transformed)
    }
}
