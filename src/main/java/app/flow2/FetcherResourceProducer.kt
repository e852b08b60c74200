/*
 * Produces Resource states into a channel-backed flow. It sends loading first, then stored data as
 * loading while every FetchHelper in the fetcher's typeRef pages through. After that it sends
 * stored data as success, or as an error carrying the throwable. It stays open until the consumer
 * closes the scope.
 */
package app.flow2

import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class FetcherResourceProducer(private val fetcher: BaseFetcher) :
    suspend (ProducerScope<Resource<Any?>>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Resource<Any?>>) {
        scope.trySend(Resource.loading(null))
        val shouldFetch = true
        if (!shouldFetch) {
            fetcher.observeResources().distinctUntilChanged().collect {
                scope.trySend(Resource.success(it))
            }
        } else {
            // Emits the stored data while the pages are being fetched
            val fetcherJobChannel = scope.launch {
                fetcher.observeResources().distinctUntilChanged().collect {
                    scope.trySend(Resource.loading(it))
                }
            }
            try {
                for (fetchHelper in fetcher.typeRef as ArrayList<FetchHelper>) {
                    fetchHelper.fetchAllPages()
                }
                // The loading collector is cancelled and joined before success collection starts,
                // so no loading emission can arrive after a success.
                fetcherJobChannel.cancel()
                fetcherJobChannel.join()
                fetcher.observeResources().distinctUntilChanged().collect {
                    scope.trySend(Resource.success(it))
                }
            } catch (throwable: Throwable) {
                fetcherJobChannel.cancel()
                fetcherJobChannel.join()
                fetcher.observeResources().distinctUntilChanged().collect {
                    // Each emission of the stored flow sends an error Resource with null data; the
                    // stored value itself is not passed on.
                    scope.trySend(Resource(Resource.Status.ERROR, null, throwable))
                }
                throwable.printStackTrace()
            }
        }
        scope.awaitClose()
    }
}
