package ru.alneria.sdk

/**
 * The live [CleanableRef]s of one [Cleaner], linked through their next/prev fields, so that each
 * stays reachable until it is cleaned.
 */
internal class CleanableRefList {
    private var head: CleanableRef? = null

    @Synchronized
    fun add(ref: CleanableRef) {
        ref.next = head
        ref.prev = null
        head?.prev = ref
        head = ref
    }

    /**
     * Returns false when the ref is no longer in the list, so a second removal does nothing.
     */
    @Synchronized
    fun remove(ref: CleanableRef): Boolean {
        if (ref.prev == null && head !== ref) return false
        ref.prev?.next = ref.next
        ref.next?.prev = ref.prev
        if (head === ref) head = ref.next
        ref.next = null
        ref.prev = null
        return true
    }
}
