/*
 * Wraps a downstream collector and, for each value, applies one filter or mapping rule chosen by
 * the kind fixed at construction. Each branch casts the value to the type its rule expects, so
 * kind must match the upstream element type or emit throws a ClassCastException. Values that fail
 * a filter are dropped without error. Kinds not listed fall through to forwarding the Resource
 * data.
 */
package app.flow4

import com.quarovex.data.valueobject.Button
import com.quarovex.data.valueobject.ItemOriginal
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.orders.OrdersFragment
import kotlinx.coroutines.flow.FlowCollector
import reactivecircus.flowbinding.android.widget.TextChangeEvent
import reactivecircus.flowbinding.material.SliderChangeEvent
import reactivecircus.flowbinding.material.TabLayoutSelectionEvent

class TransformingCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as TabLayoutSelectionEvent
                // The tab position indexes tabNames, so position 2 emits the third name; a
                // position outside its range throws.
                val name = OrdersFragment.Companion.tabNames[event.tab.position]
                downstream.emit(name)
            }

            1 -> {
                // Lowercasing runs before the trim, so "  Foo " becomes "foo".
                val text = (value as String).lowercase()
                downstream.emit(text.trim())
            }

            // Only user-made slider changes pass; changes set from code are dropped.
            2 -> if ((value as SliderChangeEvent).fromUser) downstream.emit(value)
            // Passes text of exactly five characters: "12345" passes, "1234" is dropped.
            3 -> if ((value as TextChangeEvent).text.length == 5) downstream.emit(value)
            4 -> if (value as Boolean) downstream.emit(value)
            5 -> if (value as Boolean) downstream.emit(value)
            6 -> if (value as Boolean) downstream.emit(value)
            // Uses is rather than as, so a value of another type is dropped instead of throwing.
            7 -> if (value is TabLayoutSelectionEvent) downstream.emit(value)
            8 -> downstream.emit((value as TabLayoutSelectionEvent).tab.position)
            // The value is discarded and Unit is emitted as a bare signal.
            9 -> downstream.emit(Unit)
            10 -> downstream.emit(Unit)
            11 -> downstream.emit((value as CharSequence).toString())
            12 -> if ((value as Resource<*>).isSuccess) downstream.emit(value)
            13 -> if (value as Boolean) downstream.emit(value)
            14 -> if (value as Boolean) downstream.emit(value)
            15 -> if ((value as Resource<*>).isSuccess) downstream.emit(value)
            // Null data is dropped here, whereas the kind 25 branch forwards null.
            16 -> (value as Resource<*>).data?.let { downstream.emit(it) }
            17 -> (value as Button).link?.let { downstream.emit(it) }
            18 -> {
                // A data value that is not a collection throws; null or an empty list emits false,
                // and one or more elements emits true.
                val list = (value as Resource<*>).data as Collection<*>?
                downstream.emit(!list.isNullOrEmpty())
            }

            19 -> if ((value as Resource<*>).isSuccess) downstream.emit(value)
            20 -> if (value is TabLayoutSelectionEvent) downstream.emit(value)
            21 -> downstream.emit((value as TabLayoutSelectionEvent).tab.position)
            22 -> if (value as Boolean) downstream.emit(value)
            23 -> downstream.emit((value as ItemOriginal).id)
            24 -> (value as ItemOriginal).name?.let { downstream.emit(it) }
            25 -> downstream.emit((value as Resource<*>).data)
            26 -> if ((value as Resource<*>).isSuccess) downstream.emit(value)
            27 -> downstream.emit((value as Resource<*>).data)
            28 -> downstream.emit((value as Resource<*>).data)
            else -> downstream.emit((value as Resource<*>).data)
        }
    }
}
