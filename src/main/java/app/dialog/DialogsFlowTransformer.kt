/*
 * Picks one of four flows by the fixed index and re-emits it into the collector. It serves as the
 * body of transformLatest, so each new upstream value cancels the inner flow started for the
 * previous value. The view model uses index 0 for dialogState and index 1 for pagedMessages.
 */
package app.dialog

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.checkout.ApiRequestRouter
import app.checkout.CitiesRepository
import app.checkout.PageLoadLambda
import app.checkout.RemoteFetchTask
import app.flow.SearchFlowLambda
import app.paging.PagingSourceProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

internal class DialogsFlowTransformer(private val index: Int, private val dialogsRepository: CitiesRepository)
    : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Both numeric branches accept any Number, so an Int or Long id works; the view model's
        // filterNotNull keeps null away from these casts.
        when (index) {
            // Turns the dialog id into a Long and emits the RemoteFetchTask flow for it.
            0 -> collector.emitAll(
                RemoteFetchTask(
                    dialogsRepository,
                    (value as Number).toLong(),
                    0,
                ).asFlow()
            )
            // Builds a new Pager for each dialog id, with pages of 10 and no placeholders, whose
            // source factory wraps PageLoadLambda for that id.
            1 -> collector.emitAll(
                Pager(
                    config = PagingConfig(pageSize = 10, enablePlaceholders = false),
                    pagingSourceFactory = PagingSourceProvider(
                        PageLoadLambda(
                            0,
                            dialogsRepository,
                            (value as Number).toLong(),
                        ),
                        13,
                    )
                ).flow
            )
            // Index 2 ignores the incoming value; any other index requires a String and restarts
            // SearchFlowLambda on each change of the current city id.
            2 -> collector.emitAll(
                ApiRequestRouter(
                    dialogsRepository,
                    2,
                ).asFlow()
            )
            else -> collector.emitAll(
                dialogsRepository.citiesDao.observeCurrentCityId().transformLatest(
                    SearchFlowLambda(
                        4,
                        value as String,
                        dialogsRepository,
                        null,
                    )
                )
            )
        }
    }
}
