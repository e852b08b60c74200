package webpage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.ParameterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/** The address of one of the shop's pages (agreement, about us...), kept as a server parameter. */
class WebViewModel(private val parametersRepository: ParameterRepository) : ViewModel() {

    /** Null until the parameter is loaded; empty when the server has no such page. */
    val url = MutableLiveData<String?>()

    fun getUrl(key: String) {
        viewModelScope.launch {
            parametersRepository.parameterFlow(key).flowOn(Dispatchers.IO).collect { resource ->
                if (resource.isSuccess) url.value = resource.data?.value.orEmpty()
            }
        }
    }
}
