/*
 * Keeps the navigation screen's state as flows built from the repositories, most of them shared
 * eagerly so they start when the view model is created. The selected city feeds the rating and
 * warning flows. City choices in citySelections and Unit signals in events each drive a
 * CityFlowProducer. The actual work is done by CityFlowProducer, RatingDelayer and
 * PrefsClearAction, which receive this view model.
 */
package app.navigation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CartSyncManager
import app.checkout.CitiesRepository
import app.checkout.CityRepository
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.ktx.AppUpdateResult
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class NavigationViewModel(
    application: Application,
    val appRepository: DeviceRegistrar,
    val regionsRepository: CityRepository,
    itemsRepository: CartSyncManager,
    dialogsRepository: CitiesRepository,
    preferences: PreferencesStore
) : AndroidViewModel(application) {

    init {
        // Preferences sync runs once, on the IO dispatcher, at creation.
        viewModelScope.launch(Dispatchers.IO) {
            preferences.sync()
        }
    }

    /**
     * Five buffer slots, no replay: a city chosen while nothing collects is dropped.
     */
    val citySelections = MutableSharedFlow<City>(extraBufferCapacity = 5)

    val appUpdateManager = AppUpdateManagerFactory.create(getApplication<Application>())

    /**
     * flatMapLatest cancels the producer for the previous user state when a new one arrives. Until
     * the first emission, the value is AppUpdateResult.NotAvailable.
     */
    val userState = appRepository.userState
        .flatMapLatest { state ->
            flow { CityFlowProducer(0, this@NavigationViewModel)(this, state) }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, AppUpdateResult.NotAvailable)

    val ratingSource = ReviewManagerFactory.create(getApplication<Application>())

    val selectedCityFlow =
        appRepository.selectedCity
            .onStart {
                // The leading null gives subscribers a value before the repository emits. With
                // replay 1, late subscribers receive the latest city.
                emit(null)
            }
            .shareIn(viewModelScope + Dispatchers.IO, started = SharingStarted.Eagerly, replay = 1)

    /**
     * The first non-null appRating runs the delayed rating once. Errors are swallowed, and take(1)
     * stops any later rating.
     */
    val addressFlow = selectedCityFlow.mapLatest { it?.appRating }.filterNotNull()
        .flatMapLatest { city ->
            flow { emit(RatingDelayer(this@NavigationViewModel).delayAndRate(city)) }
        }.catch { }.take(1).shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly)

    /**
     * Only the first non-null appWarning is shared, with no replay, so a subscriber arriving after
     * it misses it.
     */
    val cityFlow = selectedCityFlow.mapLatest { it?.appWarning }.filterNotNull().take(1).shareIn(
        viewModelScope + Dispatchers.IO,
        started = SharingStarted.Eagerly
    )

    /**
     * A new choice cancels the transform still running for the previous one. This flow is not
     * shared, so each collector runs its own transform.
     */
    val citySelectionFlow =
        citySelections.transformLatest(CityFlowProducer(1, this))
            .flowOn(Dispatchers.IO)

    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val dialogFlow = events
        .filterNotNull().onStart { }.flatMapLatest { selectedCity ->
            flow { CityFlowProducer(2, this@NavigationViewModel)(this, selectedCity) }
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly)

    /**
     * WhileSubscribed stops counting when nothing collects, and 0 is shown until the first count.
     */
    val cartQuantity = itemsRepository.getCartQuantity().stateIn(
        viewModelScope + Dispatchers.IO,
        SharingStarted.WhileSubscribed(), 0
    )

    val dialogs = dialogsRepository.flow.stateIn(
        viewModelScope + Dispatchers.IO,
        SharingStarted.WhileSubscribed(),
        Resource.empty()
    )

    fun reload() {
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            PrefsClearAction(this@NavigationViewModel)()
        }
    }

    /**
     * Shared eagerly without replay, so settings emitted while nothing collects are lost.
     */
    val settings = appRepository.settings.shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly)
}
