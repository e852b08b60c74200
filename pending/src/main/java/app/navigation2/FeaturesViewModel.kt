package app.navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.checkout.AppRepository
import app.checkout.ui.OrderFlowLambda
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
        .flatMapLatest(OrderFlowLambda(5, featuresRepository))
        .cachedIn(viewModelScope)
}
