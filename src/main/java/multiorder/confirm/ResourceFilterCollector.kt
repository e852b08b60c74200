/*
 * Routes each incoming value through one fixed rule picked by the constructor's kind, letting a
 * single collector class serve many different flow pipelines. Some rules only drop values, such as
 * loading resources, false or true booleans, or orders without a display number. Others map a
 * value before passing it on, such as unwrapping resource data, reading a tab position or testing
 * a count threshold. Each emit forwards at most one value downstream.
 */
package multiorder.confirm

import com.quarovex.data.valueobject.AddressSuggest
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.OrderRateResponse
import com.quarovex.data.valueobject.Resource
import reactivecircus.flowbinding.material.TabLayoutSelectionEvent
import kotlinx.coroutines.flow.FlowCollector
import app.util.ListUtils

/**
 * Flow collector that filters or maps each value according to [kind]
 * before passing it on to [downstream].
 */
class ResourceFilterCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The suppression covers the generic casts in kinds 4, 5 and 24, whose type arguments cannot
     * be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each kind is a fixed rule. A value of the wrong type makes the cast throw
        // ClassCastException, except for kinds that use `is`, which drop it. Unknown kinds reach
        // else and forward only TabLayoutSelectionEvent.
        when (kind) {
            0 -> if (!(value as Resource<*>).isLoading) downstream.emit(value)
            // A resource with null data is dropped here, whereas kind 17 forwards that null.
            1 -> (value as Resource<*>).data?.let { downstream.emit(it) }
            2 -> if (value as Boolean) downstream.emit(value)
            // Maps a count to a threshold flag: 2 emits false and 3 emits true.
            3 -> downstream.emit(((value as Number).toInt() >= 3))
            // Keeps only DistanceFilterable entries before ListUtils.firstOrNull picks one.
            4 -> downstream.emit(ListUtils.firstOrNull((value as List<CheckFilterable>).filterIsInstance<CheckFilterable.DistanceFilterable>()))
            5 -> downstream.emit(ListUtils.firstOrNull((value as List<CheckFilterable>).filterIsInstance<CheckFilterable.DistanceFilterable>()))
            6 -> if (value as Boolean) downstream.emit(value)
            7 -> downstream.emit((value as CharSequence).toString())
            8 -> downstream.emit(Resource.success(value as AddressSuggest))
            9 -> if (value as Boolean) downstream.emit(value)
            10 -> if (!(value as Boolean)) downstream.emit(value)
            11 -> if (value as Boolean) downstream.emit(value)
            12 -> if (!(value as Resource<*>).isLoading) downstream.emit(value)
            13 -> (value as Resource<*>).data?.let { downstream.emit(it) }
            // A null or empty displayNumber drops the order.
            14 -> if ((value as Order).displayNumber.isNullOrEmpty().not()) downstream.emit(value)
            15 -> if ((value as Resource<*>).data != null) downstream.emit(value)
            16 -> if ((value as Resource<*>).isSuccess) downstream.emit(value)
            17 -> downstream.emit((value as Resource<*>).data)
            18 -> if ((value as Resource<*>).isSuccess) downstream.emit(value)
            // A resource whose data is null emits null, not nothing.
            19 -> downstream.emit(((value as Resource<*>).data as Order?)?.warnings)
            20 -> if (value is TabLayoutSelectionEvent) downstream.emit(value)
            21 -> downstream.emit((value as TabLayoutSelectionEvent).tab.position)
            // Zero and negatives are dropped, so 0 never passes and 1 does.
            22 -> if ((value as Number).toInt() > 0) downstream.emit(value)
            23 -> if ((value as Resource<*>).isSuccess) downstream.emit(value)
            // Keeps the Resource wrapper but swaps its data for the response's orderInfo through
            // withData.
            24 -> downstream.emit((value as Resource<OrderRateResponse>)
                .withData((value.data as OrderRateResponse?)?.orderInfo))
            25 -> if (value is TabLayoutSelectionEvent) downstream.emit(value)
            26 -> downstream.emit((value as TabLayoutSelectionEvent).tab.position)
            27 -> if ((value as Resource<*>).isSuccess) downstream.emit(value)
            28 -> if ((value as Resource<*>).isSuccess) downstream.emit(value)
            else -> if (value is TabLayoutSelectionEvent) downstream.emit(value)
        }
    }
}
