/*
 * Holds the suspended state of FavoritesRepository.removeWarning so the call can resume. It has
 * fields for a repository, a warning, the last result and a step label, and invokeSuspend stores
 * the new result and re-enters removeWarning with this same continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import com.quarovex.data.valueobject.Warning
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendInvocationContinuation(@JvmField val outer: FavoritesRepository, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    @JvmField
    var repository: FavoritesRepository? = null

    @JvmField
    var warning: Warning? = null

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as resumed before re-entering it.
        label = label or Int.MIN_VALUE
        return outer.removeWarning(null, this)
    }
}
