/*
 * Holds the application and the repositories and stores that the startup helpers use. It also
 * exposes state, a shared flag that is true when a current city is stored.
 */
package app.startup2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CityRepository
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import app.flow3.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class SplashViewModel(
    val application: Application,
    val regionsRepository: CityRepository,
    val appRepository: DeviceRegistrar,
    public val identifyUtils: DeviceIdProvider,
    val preferences: PreferencesStore,
) : ViewModel() {

    /**
     * The upstream runs on the IO dispatcher only while there are subscribers. Replay is zero, so
     * a late collector sees only later emissions.
     */
    val state: SharedFlow<Boolean> = regionsRepository.citiesDao.observeCurrentCity()
        .map { it != null }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), 0)
}
