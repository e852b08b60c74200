/*
 * Turns each upstream value from one of several screens into a downstream flow and forwards
 * everything that flow emits into the collector. The integer kind picks a branch, and the branch
 * casts both the captured source object and the incoming value to the types it expects. Its shape,
 * suspend (FlowCollector, value) -> Unit, is the same as the block that transformLatest accepts,
 * so a newer upstream value cancels the branch still running for the old one. A cast that does not
 * match throws ClassCastException, and any kind outside 0 to 13 goes to the item-replace branch.
 */
package app.checkout.ui

import app.checkout.AddressSync
import app.checkout.AdviceFavoriteUseCase
import app.paging.MetaPagingSource
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.valueobject.Feature
import app.checkout.ApiTask
import app.checkout.ClientRequestTask
import app.checkout.FeaturePageHandler
import app.checkout.AppRepository
import app.checkout.ApiCallLambda
import app.checkout.PagerFlowLambda
import app.itemreplace.ItemReplacePagingSource
import app.checkout.SuggestionsFlow
import app.checkout.SearchFlowLambda
import app.chat.AnalyticsParamsCollector
import app.chat.ChatViewModel
import app.chat.OutgoingMessage
import app.citychoose.coroutines.CityHistoryViewModel
import app.filter.StoresForOrderViewModel as FilterStoresForOrderViewModel
import app.forgotpassword.ForgotPasswordViewModel
import app.flow5.StockStoresViewModel
import featuredetails.FeaturesViewModel
import app.home.HomeViewModel
import app.home.observeAdvices
import app.itemreplace.ItemReplaceViewModel
import app.itemssearch.SearchViewModel
import app.shared.items.SelectionViewModel
import app.paging.FeaturePagingSource
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.filterNotNull
import androidx.paging.Pager
import androidx.paging.PagingConfig

/**
 * Per-value transform for the screens' latest-value flows; [kind] selects which
 * screen's flow is emitted for the upstream value.
 */
class OrderFlowLambda(
    private val kind: Int,
    private val source: Any?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * Every branch uses emitAll, which suspends until the inner flow completes; a shared flow
     * never completes, so branches 0, 7 and 13 keep collecting until they are cancelled.
     */
    override suspend operator fun invoke(collector: FlowCollector<Any?>, input: Any?) {
        when (kind) {
            0 -> {
                // The input is ignored here, so each upstream value starts the same subscription
                // again on a read-only view of addressEvents.
                val vm = source as StoresForOrderViewModel
                collector.emitAll(vm.addressEvents.asSharedFlow())
            }

            1 -> {
                val vm = source as SearchViewModel
                val query = input as String
                // The flow builder runs SuggestionsFlow as its body, so nothing happens until this
                // cold flow is collected, and it captures the query current at that point.
                collector.emitAll(
                    vm.itemsRepository.let { repo ->
                        flow(SuggestionsFlow(repo, query))
                    },
                )
            }

            2 -> {
                val vm = source as SelectionViewModel
                val token = input as String
                val repo = vm.itemsRepository
                // Null city ids are skipped, and transformLatest drops the search for the previous
                // city whenever the id changes.
                collector.emitAll(
                    repo.citiesDao.observeCurrentCityId()
                        .filterNotNull()
                        .transformLatest(SearchFlowLambda(1, token, repo)),
                )
            }

            3 -> {
                val vm = source as AddressSync
                val query = input as String

                // An empty query emits a single success with no data and never calls
                // findAddresses, so clearing the field gives an empty result without a lookup.
                if (query.isEmpty()) {
                    collector.emit(Resource.successWithoutData<Any>())
                } else {
                    collector.emitAll(
                        vm.findAddresses(query),
                    )
                }
            }

            4 -> {
                val vm = source as AdviceFavoriteUseCase
                // Only a Boolean true sets the flag; null or any other value yields false.
                collector.emitAll(vm.observeAdvices(input == true))
            }

            5 -> {
                val vm = source as AppRepository
                val apiCall: suspend (Int, Int) -> BaseListResponse<*> = { page, count -> vm.api.fetchFeatures(page, count) }
                // Pager needs a new PagingSource for each generation, so it gets a factory rather
                // than an instance; with pageSize 20, the default first load is 3 × 20 = 60 items.
                val pagingSourceFactory = { MetaPagingSource<Feature>(apiCall = apiCall, onLoaded = FeaturePageHandler(vm)) }
                collector.emitAll(
                    Pager(
                        config = PagingConfig(pageSize = 20),
                        pagingSourceFactory = pagingSourceFactory,
                    ).flow,
                )
            }

            6 -> {
                // The input must be a five-element array in fixed order (city, label, value,
                // screenName, screenState); a shorter array throws ArrayIndexOutOfBoundsException.
                val parts = input as Array<*>
                val city = parts[0] as City
                val label = parts[1] as String
                val value = parts[2] as String
                val screenName = parts[3] as String
                val screenState = parts[4] as String

                val transform = source as AnalyticsParamsCollector
                // Here the source is itself the transform, and it emits straight into the same
                // collector.
                transform(collector, city, label, value, screenName, screenState)
            }

            7 -> {
                val vm = source as FilterStoresForOrderViewModel
                collector.emitAll(vm.navigationEvents.asSharedFlow())
            }

            8 -> {
                val vm = source as ChatViewModel
                val message = input as OutgoingMessage
                val repo = vm.chatRepository
                collector.emitAll(
                    ApiTask(message.attachmentUri, repo, message.clientId, message.text).asFlow(),
                )
            }

            9 -> {
                val vm = source as CityHistoryViewModel
                val city = input as City
                collector.emitAll(vm.regionsRepository.updateCity(city))
            }

            10 -> {
                val vm = source as FeaturesViewModel
                // Going through Number accepts either a boxed Int or a boxed Long id.
                val featureId = (input as Number).toLong()
                val repo = vm.featuresRepository
                val pagingSourceFactory = { FeaturePagingSource(repo.appDao, repo.api, featureId) }
                // Pages hold one item, the next page loads when the view is one item from the
                // edge, no placeholders are shown, and the first load fetches 3 items.
                collector.emitAll(
                    Pager(
                        config = PagingConfig(
                            pageSize = 1,
                            prefetchDistance = 1,
                            enablePlaceholders = false,
                            initialLoadSize = 3,
                        ),
                        pagingSourceFactory = pagingSourceFactory,
                    ).flow,
                )
            }

            11 -> {
                val vm = source as ForgotPasswordViewModel
                val email = input as String
                collector.emitAll(ClientRequestTask(vm.clientRepository, email, 4).asFlow())
            }

            12 -> {
                val vm = source as HomeViewModel
                val list = input as List<*>
                collector.emitAll(ApiCallLambda(list, vm.appRepository, 0).asFlow())
            }

            13 -> {
                val vm = source as StockStoresViewModel
                collector.emitAll(vm.storesFlow.asSharedFlow())
            }

            else -> {
                // This branch catches every kind not listed above, so an unexpected kind fails on
                // this cast unless the source happens to be an ItemReplaceViewModel.
                val vm = source as ItemReplaceViewModel
                val range = input as Pair<*, *>
                val repo = vm.itemsRepository
                // Both pair elements go through Number to Long, and ItemReplacePagingSource
                // receives second before first.
                val first = (range.first as Number).toLong()
                val second = (range.second as Number).toLong()
                // Each new city id builds a new Pager, and transformLatest cancels the pager for
                // the previous city.
                collector.emitAll(
                    repo.citiesDao.observeCurrentCityId()
                        .filterNotNull()
                        .transformLatest { emitAll(Pager(PagingConfig(pageSize = 20)) { ItemReplacePagingSource(repo, second, first) }.flow) },
                )
            }
        }
    }
}
