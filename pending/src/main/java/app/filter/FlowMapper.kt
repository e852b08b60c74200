package app.filter

import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The filter steps that R8 merged into one flow class: [index] picks the step. 18, 19 and 25 pass
 * on only the resources that loaded; any other index passes every value on.
 */
class FlowMapper(private val flow: Flow<*>, private val index: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { value ->
            when (index) {
                18, 19, 25 -> if ((value as Resource<*>).isSuccess) collector.emit(value)
                else -> collector.emit(value)
            }
        }
    }
}
