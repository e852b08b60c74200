/*
 * Exposes the repository's cities as a StateFlow that starts at null, collects on the IO
 * dispatcher, and runs only while it has subscribers.
 */
package cyrilia.sections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class RegionsViewModel(regionsRepository: CityRepository) : ViewModel() {
    val regions = regionsRepository.observeCities().stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), null)
}
