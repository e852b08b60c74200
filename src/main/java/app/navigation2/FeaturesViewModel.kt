package app.navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.checkout.AppRepository
import app.paging.MetaPagingSource
import com.quarovex.data.valueobject.Feature
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The ViewModel used in [FeaturesFragment].
 */
class FeaturesViewModel(val featuresRepository: AppRepository) : ViewModel() {
    /**
     * flatMapLatest drops the previous paging stream whenever the viewed features emit; cachedIn
     * keeps loaded pages for the view model's lifetime.
     */
    val pagingData = featuresRepository.appDao.getViewedFeatures()
        .flatMapLatest { viewed ->
            // Pages of 20; each feature is marked seen when its id is among the viewed ones.
            Pager(PagingConfig(20)) {
                MetaPagingSource<Feature>(
                    { page, count -> featuresRepository.api.fetchFeatures(page, count) },
                    MutableStateFlow(null),
                    { features -> features.onEach { it.isViewed = it.id in viewed } }
                )
            }.flow
        }
        .cachedIn(viewModelScope)

    /** The load states of the list last reported by the screen. */
    val featureConditions = MutableStateFlow<CombinedLoadStates?>(null)

    fun onFeatureConditionsSubmitted(loadStates: CombinedLoadStates) {
        featureConditions.value = loadStates
    }
}
