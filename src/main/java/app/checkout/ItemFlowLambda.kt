/*
 * Emits into the collector one flow chosen by the arity fixed at construction, after casting the
 * untyped value to the input that branch needs. Some branches pass on a single task's flow, some
 * restart work whenever the current city id changes, and two build Pagers with 20-item pages.
 * Every branch uses the same CartSyncManager.
 */
package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.nortenex.NorteNexDispatchLambda
import androidx.paging.PagingSource
import app.paging.FlowStateHolder
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemReview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

// One class backs several flow-collecting lambdas; arity selects the flow that is emitted.
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY", "USELESS_CAST")
class ItemFlowLambda(
  private val arity: Int,
  private val repository: CartSyncManager
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
  /**
   * A value of the wrong type for the chosen arity throws ClassCastException before anything is
   * emitted.
   */
  public override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?): Unit =
      when (arity) {
    0 -> collector.emitAll(CityFetchTask(value as Long,
        this.repository).asFlow())
    // filterNotNull waits until a current city id exists, and transformLatest cancels the running
    // search and starts a new one each time that id changes.
    1 -> collector.emitAll(this.repository.citiesDao.observeCurrentCityId().filterNotNull().transformLatest(
        app.flow.SearchFlowLambda(5, value as List<Item>, this.repository)))
    2 -> collector.emitAll(LoadCitiesTask(value as Long, this.repository).asFlow())
    // The factory builds a new source on every invalidation, because a PagingSource cannot be
    // reused once it has been invalidated.
    3 -> collector.emitAll(Pager<String, Any>(config = PagingConfig(pageSize = 20),
        pagingSourceFactory =
        { FlowStateHolder(PageLoadLambda(1, this.repository, value as Long)) }).flow)
    4 -> {
      value as Int
      // distinctUntilChanged skips repeated ids. Each new id goes to an arity-0 instance, which
      // casts it to Long for CityFetchTask.
      collector.emitAll(this.repository.citiesDao.observeCurrentCityId().filterNotNull().distinctUntilChanged().transformLatest(ItemFlowLambda(0,
          this.repository)))
    }
    5 -> collector.emitAll(LoadCitiesTask(this.repository,
        (value as Item).id, 1).asFlow())
    6 -> collector.emitAll(this.repository.citiesDao.observeCurrentCityId().filterNotNull().transformLatest(SearchFlowLambda(0, value as String,
        this.repository)))
    7 -> collector.emitAll(ApiCallLambda(value as ItemReview,
        this.repository, 1).asFlow())
    8 -> collector.emitAll(this.repository.citiesDao.observeCurrentCityId().filterNotNull().transformLatest(ItemIdLambda((value as Item).id,
        this.repository)))
    9 -> collector.emitAll(Pager<Int, Item>(config = PagingConfig(pageSize = 20),
        pagingSourceFactory =
        NorteNexDispatchLambda(CityPageLambda(0, value as Long, this.repository), 15) as () -> PagingSource<Int, Item>).flow)
    else -> collector.emitAll(ApiCallLambda(value as ItemReview,
        this.repository, 1).asFlow())
  }
}
