/*
 * Presents the keys of a MapBuilder as a mutable set. Size, lookup, insertion, removal and
 * iteration all go to the shared backing builder, so changes through this set show up in the
 * builder and the reverse. Bulk operations check mutability first, then use the inherited
 * element-by-element loops.
 */
package app.collections

import java.io.Serializable

/**
 * [MutableSet] implementation which is based on the internals of [MapBuilder].
 */
internal class MapKeySet<K>(private val backing: MapBuilder<K, *>): AbstractMutableSet<K>(), Serializable {

    constructor(): this(MapBuilder())

    override val size: Int get() = backing.size

    override fun add(element: K): Boolean {
        // Reports a change only when the builder's insert returns a non-negative result.
        return backing.insert(element) >= 0
    }

    override fun clear() {
        return backing.clear()
    }

    override fun contains(element: K): Boolean {
        return backing.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<K> {
        return backing.keysIterator()
    }

    override fun remove(element: K): Boolean {
        backing.checkIsMutable()
        val removalIndex = backing.findKey(element)
        // A negative index from findKey means the key is absent, so nothing is removed.
        if (removalIndex < 0) return false
        backing.removeKeyAt(removalIndex)
        return true
    }

    override fun addAll(elements: Collection<K>): Boolean {
        // The check runs here so that it still happens when elements is empty and the inherited
        // loop would never call add.
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun removeAll(elements: Collection<K>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<K>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    companion object {
        /**
         * Wraps MapBuilder.EMPTY, so every empty instance shares that one backing builder.
         */
        internal val EMPTY: MapKeySet<Nothing> = MapKeySet(MapBuilder.EMPTY)
    }
}
