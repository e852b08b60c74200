/*
 * Stores the resumed result, sets the top bit of its label, then emits null through the wrapped
 * collector.
 */
package app.specials

import app.flow4.TransformingCollector

class SpecialsEmitContinuation(private val flowCollector: TransformingCollector) {
    private var label = 0
    private var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return flowCollector.emit(null)
    }
}
