package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderType

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class OrderFlowLambda(
    val repository: OrderCheckRepository,
    val shopId: Long,
    val count: Int,
    val orderType: OrderType,
    val near: Near?
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /** The form the distance filter's lambda uses: a leading, unused capture. */
    constructor(unused: Any?, repository: OrderCheckRepository, shopId: Long, count: Int, orderType: OrderType, near: Near?) :
        this(repository, shopId, count, orderType, near)

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Upstream values must be Numbers, read as city ids.
        val cityId = (value as Number).toLong()
        // Every city value starts a fresh OrderResource built from this instance's fields.
        collector.emitAll(
            object : SuspendAction<Any?>() {
                override suspend fun execute(): Any? = repository.checkUniqueItemOrder(cityId, null, shopId, count, orderType, near).list
            }.asFlow()
        )
    }
}
