/*
 * Keeps the value it is resumed with, then pushes null through the wrapped collector's emit.
 */
package app.nortenex

import app.order.flow.FlowMapCollector

class FlowEmitRetryContinuation(private val i: FlowMapCollector) {
  private var result: Any? = null
  suspend fun invokeSuspend(result: Any?) {
    this.result = result
    i.emit(null)
  }
}
