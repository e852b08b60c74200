/*
 * A coroutine continuation that, on resume, stores the incoming result, sets the sign bit of
 * stateFlags, passes itself to SuspendRunner.resume and always reports suspension to its caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var stateFlags = 0
    var result: Result<Any?> = Result.success(null)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the high bit marks a resumed call
        stateFlags = stateFlags or Int.MIN_VALUE
        SuspendRunner.resume(null, this)
        return COROUTINE_SUSPENDED
    }
}
