/*
 * Pages Feature items by walking a linked chain with one request per item. Each detail response
 * names its previous and next neighbours, and the walk follows the next ids, or the previous ids
 * on prepend. Each feature's viewed flag is filled from the local dao before it is returned.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import app.dao.FeatureViewedDao
import com.quarovex.data.valueobject.Feature
import com.quarovex.data.valueobject.FeatureDetailResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeaturePagingSource(
    private val appDao: FeatureViewedDao,
    private val apiService: ApiService,
    private val defaultKey: Long
) : PagingSource<Long, Feature>() {

    /**
     * With no refresh key, every refresh restarts at defaultKey.
     */
    override fun getRefreshKey(state: PagingState<Long, Feature>): Long? = null

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Feature> = withContext(Dispatchers.IO) {
        try {
            val loadSize = params.loadSize
            val featureItems = ArrayList<FeatureDetailResponse>(loadSize)
            var key = params.key ?: defaultKey
            val isPrepend = params is LoadParams.Prepend
            // Issues up to loadSize requests and stops early when the chain has no further feature.
            for (i in 1..loadSize) {
                val response = apiService.fetchFeatureDetails(key)
                response.feature?.let { feature ->
                    val isViewed = appDao.isViewed(feature.id)
                    feature.isViewed = isViewed
                }
                featureItems += response
                // Stops before following the last item's link. For example, loadSize 3 from key 10
                // with next ids 11 and 12 fetches 10, 11 and 12, and leaves 12's next id for
                // nextKey.
                if (i == loadSize) break
                key = (if (isPrepend) response.previousFeature else response.nextFeature)?.id?.takeIf { it > 0 } ?: break
            }

            // Prepend collects items while walking backwards, so reversing restores forward order
            // before the keys are read from the ends.
            if (isPrepend) featureItems.reverse()
            val prevKey = featureItems.firstOrNull()?.previousFeature?.id?.let {
                if (it > 0) it else null
            }
            val nextKey = featureItems.lastOrNull()?.nextFeature?.id?.let {
                if (it > 0) it else null
            }

            // Responses without a feature still carry links but add no item to data.
            LoadResult.Page(
                prevKey = prevKey,
                nextKey = nextKey,
                data = featureItems.mapNotNull { it.feature }
            )
        } catch (t: Throwable) {
            LoadResult.Error(t)
        }
    }
}
