/*
 * Phantom reference tied to a cleanup action. It is held in a shared list from construction, so it
 * stays reachable until it is cleaned.
 */
package ru.alneria.sdk

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

internal class CleanableRef(obj: Any,
                            queue: ReferenceQueue<Any>,
                            private val action: () -> Unit,
                            private val list: CleanableRefList)
    : PhantomReference<Any>(obj, queue), Cleanable {

    init {
        list.add(this)
    }

    override fun clean() {
        // Runs the action only if removal succeeded, so cleaning twice acts once.
        if (list.remove(this)) {
            clear()
            action()
        }
    }

    var next: CleanableRef? = null
    var prev: CleanableRef? = null
}
