/*
 * Every kind branch passes the same array instance straight to emit, so kind does not change the
 * output and collectors receive the combine array itself.
 */
package app.flow3

import kotlinx.coroutines.flow.FlowCollector

// 将 combine 得到的值数组原样发射
class ArrayEmitter(private val kind: Int) : suspend (FlowCollector<Array<Any?>>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Array<Any?>>, values: Array<Any?>) {
        when (kind) {
            0 -> collector.emit(values)
            1 -> collector.emit(values)
            2 -> collector.emit(values)
            else -> collector.emit(values)
        }
    }
}
