/*
 * Turns two repository parameters into state flows the promocode screen reads: one supplies the
 * shown code text, the other the link for the button.
 */
package ui.promocode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.ParameterRepository
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class PromocodeViewModel(
    parametersRepository: ParameterRepository
) : ViewModel() {

    /**
     * Cast is unchecked; upstream runs on IO only while someone collects.
     */
    val promoEnabled =
        (parametersRepository.parameterFlow("REMOVE_APP_OZON_PROMO") as Flow<Resource<Parameter>>)
            .stateIn(
                viewModelScope + Dispatchers.IO,
                SharingStarted.WhileSubscribed(),
                Resource.loadingWithoutData()
            )

    /**
     * Starts from Resource.loading(null) rather than loadingWithoutData; upstream likewise runs
     * only while collected.
     */
    val promoUrl =
        (parametersRepository.parameterFlow("REMOVE_APP_OZON_URL") as Flow<Resource<Parameter>>)
            .stateIn(
                viewModelScope + Dispatchers.IO,
                SharingStarted.WhileSubscribed(),
                Resource.loading(null)
            )
}
