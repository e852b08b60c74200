/*
 * Exposes an enum's values as a read-only, serializable list backed by the given array. Lookups
 * use ordinals instead of scanning.
 */
package enumentries

import java.io.Serializable

internal class EnumEntries<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EntryList<E>, Serializable {
    override fun contains(element: E): Boolean {
        // Each lookup checks one slot by ordinal and compares by identity, so the cost doesn't
        // depend on size.
        return element.ordinal in entries.indices && entries[element.ordinal] === element
    }

    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        if (index !in entries.indices) throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (ordinal in entries.indices && entries[ordinal] === element) ordinal else -1
    }

    /**
     * Lookup by ordinal checks only one slot, so the first and last index are the same.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)

}
