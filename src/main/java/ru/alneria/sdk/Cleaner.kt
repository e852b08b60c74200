/*
 * Runs cleanup actions for registered objects on a daemon thread, which blocks on a reference
 * queue and cleans each reference the collector enqueues.
 */
package ru.alneria.sdk

import java.lang.ref.ReferenceQueue

internal class Cleaner {

    private fun run() {
        while (true) {
            val ref = queue.remove()
            (ref as Cleanable?)?.clean()
        }
    }

    fun register(obj: Any, action: () -> Unit): Cleanable {
        return CleanableRef(obj, queue, action, list)
    }


    private val list = CleanableRefList()
    private val queue = ReferenceQueue<Any>()
    private val thread = Thread { run() }.apply {
        isDaemon = true
        name = "2GIS Cleaner"
        start()
    }
}
