/*
 * A zero-argument function object that does nothing for any kind; NOOP and NOOP_SECOND differ only
 * in the kind they store.
 */
package app.youtube

import kotlin.jvm.internal.Lambda

class EmptyAction(private val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = when (kind) {
        0 -> Unit
        else -> Unit
    }

    companion object {
        @JvmField
        val NOOP = EmptyAction(0)

        @JvmField
        val NOOP_SECOND = EmptyAction(1)
    }
}
