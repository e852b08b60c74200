package app.checkout.ui

import com.quarovex.data.valueobject.Check

/**
 * Orders by [base] first, then, among equal elements, by the criterion [step] names: 3 the lower
 * price, 4 stores with every item first, 5 more of the items available first, 6 open stores
 * first.
 */
class ChainedComparator<T>(private val base: Comparator<in T>, private val step: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val first = base.compare(a, b)
        if (first != 0) return first
        val x = a as Check
        val y = b as Check
        return when (step) {
            3 -> compareValues(x.amountTotal ?: x.amount, y.amountTotal ?: y.amount)
            4 -> compareValues(y.isAllItemsAvailable, x.isAllItemsAvailable)
            5 -> compareValues(y.itemsAvailableQuantity, x.itemsAvailableQuantity)
            else -> compareValues(y.store.isOpen == true, x.store.isOpen == true)
        }
    }
}
