package store.search.suggestions

import androidx.paging.CombinedLoadStates
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector

class ResourceStateEmitter(private val caseIndex: Int) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, input1: Any?, input2: Any?) {
        // Cases 0 and 1 pair a flag with a resource; any other case pairs load states with a flag.
        when (caseIndex) {
            // A null input, or one of the wrong type for this case, makes the cast throw.
            0, 1 -> collector.emit(Pair(input1 as Boolean, input2 as Resource<*>))
            else -> collector.emit(Pair(input1 as CombinedLoadStates, input2 as Boolean))
        }
    }
}
