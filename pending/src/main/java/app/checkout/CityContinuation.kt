/*
 * Resume frame for SessionRepository.updateCity: on completion it saves the result, sets the sign
 * bit of label to signal resumption, and calls updateCity(false, this) again.
 */
package app.checkout

import app.analytics4.AnalyticsReporter
import com.quarovex.data.valueobject.City
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CityContinuation(
    val repository: SessionRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    /**
     * Slots for the session, city and AnalyticsReporter that must survive a suspension.
     */
    var session: SessionRepository? = null
    var city: City? = null
    var filter: AnalyticsReporter? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.updateCity(false, this)
    }
}
