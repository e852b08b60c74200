/*
 * Native-backed map source; the Context constructor creates the native object and passes its
 * pointer to Source.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context

class TrafficSource(objectPointer: Long) : Source(objectPointer) {
    constructor(context: Context) : this(_constructor(context))

    companion object {
        @JvmStatic private external fun _constructor(context: Context): Long
    }
}
