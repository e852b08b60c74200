/*
 * Sits between an upstream flow and a downstream FlowCollector and replaces each upstream value
 * with a client check on the fragment's clientInfoHolder before passing it on. Kind 1 reports
 * needVerification and scrolls first when it is set, and every other kind re-runs validateClient.
 */
package app.order

import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment
import kotlinx.coroutines.flow.FlowCollector

// Maps the order confirm screen's upstream values to client validation results; kind picks the mapping.
internal class OrderConfirmCollector(private val collector: FlowCollector<Any?>, private val fragment: OrderConfirmFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The upstream value is ignored, so only the holder's current state decides what
                // is emitted.
                val it = this.fragment.clientInfoHolder.validateClient()
                this.collector.emit(it)
            }

            1 -> {
                val serverValid = value as Boolean
                val holder = this.fragment.clientInfoHolder
                if (holder.needVerification) {
                    holder.scrollOrDefer(0, 0)
                    val tmp_scroll_source = holder
                    val after_grade = SharedStatement(holder, 1)
                    tmp_scroll_source.runAfterLayout(after_grade)
                }
                // needVerification is read again after the scroll calls, so the emitted value
                // reflects any change they made.
                val it = holder.needVerification
                this.collector.emit(it)
            }

            else -> {
                // The cast throws ClassCastException if upstream emits anything other than Unit,
                // and the value itself is not used.
                val clientOnChanged = value as Unit
                val it = this.fragment.clientInfoHolder.validateClient()
                this.collector.emit(it)
            }
        }
    }
}
