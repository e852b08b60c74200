// SuspendLambda is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Four generic arguments followed by the continuation; the result is untyped.
 */
interface SuspendFunction42 : Function<Any?> {
    operator fun <T1, T2, T3, T4> invoke(
        t1: T1,
        t2: T2,
        t3: T3,
        t4: T4,
        continuation: SuspendLambda
    ): Any?
}
