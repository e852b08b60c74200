package addressedit

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import multiorder.confirm.ResourceFilterCollector

internal class EmitContinuation2(
    private val collector: ResourceFilterCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label = 0

    /**
     * Holds the resumed result for emit to read, since emit itself receives only null.
     */
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flags the continuation as resumed so emit continues from its saved state
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }

}
