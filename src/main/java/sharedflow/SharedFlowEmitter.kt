package sharedflow

import kotlinx.coroutines.flow.MutableSharedFlow

/** Hands each value it is given on to [flow] without suspending (SwitchProvider kind 26). */
class SharedFlowEmitter(private val flow: MutableSharedFlow<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (flow as MutableSharedFlow<Any?>).tryEmit(value)
    }
}
