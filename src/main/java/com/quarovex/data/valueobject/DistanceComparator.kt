/*
 * Orders stores nearest first; a missing distance becomes Double.MAX_VALUE, so stores without a
 * distance sort after measured ones.
 */
package com.quarovex.data.valueobject

class DistanceComparator : Comparator<StoreForControl> {

    override fun compare(first: StoreForControl, second: StoreForControl): Int {
        val d1: Double = first.distance ?: Double.MAX_VALUE
        val d2: Double = second.distance ?: Double.MAX_VALUE
        return compareValues(d1, d2)
    }
}
