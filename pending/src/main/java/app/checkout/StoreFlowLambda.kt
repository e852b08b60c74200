/*
 * Selects one repository action by the fixed mode and forwards every value of that action's flow
 * into the given collector.
 */
package app.checkout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class StoreFlowLambda(
    private val repository: AppRepository,
    private val mode: Int,
) {

    /**
     * The type of arg depends on the mode. Modes 0 and 4 need a Number, mode 1 needs a List of
     * strings, and mode 3 and any mode outside 0 to 4 need a String. Mode 2 ignores arg.
     */
    suspend fun invoke(collector: FlowCollector<Any?>, arg: Any?) {
        return when (mode) {
            0 -> collector.emitAll(
                (arg as Number).toLong().let { storeId -> StoresFetchAction(repository, storeId, 0).fetch() }
            )
            1 -> collector.emitAll(
                CitiesUpdateAction(arg as List<String>, repository, 0).perform()
            )
            2 -> collector.emitAll(
                CartItemAdjustment(repository, 3).adjust()
            )
            3 -> collector.emitAll(
                BatchCreateAction(repository, arg as String, 1).create()
            )
            // This is the same store fetch as mode 0, except that the third constructor argument
            // is 1 instead of 0.
            4 -> collector.emitAll(
                (arg as Number).toLong().let { storeId -> StoresFetchAction(repository, storeId, 1).fetch() }
            )
            else -> collector.emitAll(
                BatchCreateAction(repository, arg as String, 0).create()
            )
        }
    }
}
