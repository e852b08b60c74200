/*
 * Stores the value it is resumed with, then emits null into the wrapped collector.
 */
package app.nortenex

import app.order.flow.FlowMapCollector

class FlowEmitContinuation(private val i: FlowMapCollector) {
  private var result: Any? = null
  suspend fun invokeSuspend(result: Any?) {
    this.result = result
    i.emit(null)
  }
}
