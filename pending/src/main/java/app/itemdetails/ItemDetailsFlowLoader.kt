/*
 * Picks, by the constructor's mode, one flow to forward into the collector, built from the view
 * model's repositories. Every branch except mode 0 casts the incoming value to the type it needs,
 * so a value of the wrong type throws ClassCastException. Mode 0 ignores the value and, for each
 * non-null item, starts a new loader in mode 3 on that item.
 */
package app.itemdetails

import app.checkout.RemoteFetchTask
import app.checkout.SpecialsLambda
import app.shared.TransformLambda
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Item
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.x

class ItemDetailsFlowLoader(
    private val mode: Int,
    private val viewModel: ItemDetailsViewModel
) {

    /**
     * emitAll collects the chosen flow to the end, so this returns only when that flow completes
     * or the caller is cancelled.
     */
    suspend fun process(collector: FlowCollector<Any?>, value: Any?) {
        when (mode) {
            0 -> {
                // Re-runs mode 3 for every non-null item of the view model.
                collector.emitAll(
                    ConsentType(viewModel.itemsFlow, 4).filterNotNull()
                        .onEach(DelayLambda(2, null))
                        .transformLatest<Any, Any?> { item ->
                            ItemDetailsFlowLoader(3, viewModel).process(this, item)
                        }
                )
            }
            1 -> {
                val city = value as City
                collector.emitAll(viewModel.regionsRepository.updateCity(city))
            }
            2 -> {
                // Number.toLong truncates fractions, so 12.7 becomes item id 12.
                val itemId = (value as Number).toLong()
                val repo = viewModel.regionsRepository
                collector.emitAll(RemoteFetchTask(repo, itemId, 2).asFlow())
            }
            else -> {
                val item = value as Item
                val specials = viewModel.specialsRepository
                // Any mode number above 2, not just 3, lands in this branch.
                val itemId: Long? = item.id
                collector.emitAll(
                    specials.flowTransform.observe()
                        .x(SpecialsLambda(2, specials, null, null, itemId, null))
                        .transformLatest(TransformLambda(3, 12, null))
                )
            }
        }
    }
}
