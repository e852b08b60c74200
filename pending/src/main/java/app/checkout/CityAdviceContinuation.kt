/*
 * Resume frame for CityAdviceSource.execute, which records the completed result, sets the sign bit
 * of label and re-enters execute with itself.
 */
package app.checkout

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CityAdviceContinuation(
    val owner: CityAdviceSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    /**
     * Slots for the source, cursor and the two maps, holding values that must outlive a
     * suspension.
     */
    var source: CityAdviceSource? = null
    var cursor: String? = null
    var tags: LinkedHashMap<String, Any?>? = null
    var params: LinkedHashMap<String, Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.execute(this)
    }
}
