package featuredetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.quarovex.data.valueobject.Feature
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.checkout.AppRepository
import app.paging.FeaturePagingSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class FeaturesViewModel(
    val featuresRepository: AppRepository
): ViewModel() {
    /** The feature the stories start at. */
    val featureState = MutableStateFlow<Long?>(null)

    /**
     * Nothing loads until a non-null Config arrives; each new Config cancels the previous paging
     * stream, and pages are cached in viewModelScope.
     */
    val pagedFeatures = featureState.filterNotNull().flatMapLatest { config ->
        // One feature a page, each fetched with its neighbours' ids.
        Pager(PagingConfig(pageSize = 1, initialLoadSize = 1)) {
            FeaturePagingSource(featuresRepository.appDao, featuresRepository.api, config)
        }.flow
    }.cachedIn(viewModelScope)

    /** The page shown; kept over a recreation of the screen. */
    val pagePositionLive = MutableLiveData<Int>()

    /** The ids of the features seen so far. */
    val viewedFeaturesLoadFlow = featuresRepository.appDao.getViewedFeatures()

    /** Once the first pages are in, the pager goes to the feature the stories were opened at. */
    fun onFeatureConditionsSubmitted(loadStates: CombinedLoadStates, items: List<Any?>) {
        if (pagePositionLive.value == null && loadStates.refresh is LoadState.NotLoading && items.isNotEmpty()) {
            pagePositionLive.value = items.indexOfFirst { (it as Feature?)?.id == featureState.value }.coerceAtLeast(0)
        }
    }
}
