package featuredetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.checkout.AppRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class FeaturesViewModel(
    val featuresRepository: AppRepository
): ViewModel() {
    val featureState = MutableStateFlow<Config?>(null)

    /**
     * Nothing loads until a non-null Config arrives; each new Config cancels the previous paging
     * stream, and pages are cached in viewModelScope.
     */
    val pagedFeatures = featureState.filterNotNull().flatMapLatest { config ->
        featuresRepository.featuresPaging(config)
    }.cachedIn(viewModelScope)
}
