/*
 * The mode picks the comparison: 0 reports cart item changes including removals, 1 emits
 * (previous, current) pairs, and any other mode emits newly appearing list elements. In every mode
 * the first value is only remembered, and previous is replaced after each value.
 */
package app.checkout

import com.quarovex.data.valueobject.CartItem
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Remembers the previously collected value and emits to [downstream]
 * how each new value differs from it.
 */
class CartFilterCollector(
    private val previous: Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> collectNew(value as List<CartItem>)
            1 -> {
                val prev = previous.element
                // Nothing is emitted for a repeat of the previous value or while previous is null.
                if (prev != null && prev != value) {
                    downstream.emit(Pair(prev, value))
                }
                previous.element = value
            }
            else -> {
                val prev = previous.element
                if (prev != null) {
                    // Elements equal to some previous element are dropped, and the new list's
                    // order is kept.
                    val diff = ((value as List<CartItem>).minus((prev as Iterable<CartItem>).toSet())).toList()
                    if (diff.isNotEmpty()) downstream.emit(diff)
                }
                previous.element = value
            }
        }
    }

    private suspend fun collectNew(allCartItems: List<CartItem>) {
        val prev = previous.element
        if (prev != null) {
            // Items no longer present are reported with a zero quantity.
            val unchanged = (prev as Iterable<CartItem>)
                .filter { prevItem -> allCartItems.find { it.itemId == prevItem.itemId } == null }
            val zeroed = unchanged.map { it.copy(quantity = 0) }
            val changed = allCartItems.minus(prev.toSet())
            // If equality compares quantity, previous [A×1, B×2] and new [A×3] give [B×0, A×3],
            // with the set keeping insertion order.
            val out = ((zeroed.toMutableSet()).apply { addAll(changed) }).toList()
            if (out.isNotEmpty()) downstream.emit(out)
        }
        previous.element = allCartItems
    }
}
