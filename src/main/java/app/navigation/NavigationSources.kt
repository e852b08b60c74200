package app.navigation

import app.cart.observeAllCartItems
import app.checkout.CartSyncManager
import app.checkout.CitiesRepository
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import com.quarovex.data.valueobject.AppAlert
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

// What the navigation host's view model reads from the repositories it is built with.

/** Counts one more show of the main screen. */
suspend fun PreferencesStore.sync() = PreferencesEditor(this).editPreferences()

/** Whether an update is to be looked for: the user has not put updates off to a later date. */
val DeviceRegistrar.userState: Flow<Boolean>
    get() = preferences.dataStore.data.map { (it[PreferencesStore.nextDateUpdateKey] ?: 0L) <= System.currentTimeMillis() }

/** The server's alerts (a warning, a rating request), asked once a city is stored. */
@Suppress("UNCHECKED_CAST")
val DeviceRegistrar.selectedCity: Flow<AppAlert?>
    get() = with(ErrorCatcher()) {
        (citiesDao.observeCurrentCityId() as Flow<Long?>).filterNotNull().take(1)
            .map { apiService.fetchAppAlert() }.catchErrorAndRecover()
    }

/** Whether the app may notify, read once. */
val DeviceRegistrar.settings: Flow<Boolean>
    get() = flow { emit(areNotificationsEnabled()) }

/** The number of items in the cart (its rows with a quantity, as getCartItemCount counts them), again after each change of the cart's table. */
fun CartSyncManager.getCartQuantity(): Flow<Int> = observeAllCartItems().map { it.size }.flowOn(Dispatchers.IO)

/** The unread count of the manufacturer dialogs: asked once into the repository's count, then as the dialogs report it. */
val CitiesRepository.flow: Flow<Resource<Int>>
    get() = flow {
        countState.value = apiService.fetchUnreadCount().count
        emitAll(countState)
    }.map { Resource.success(it) }.catch { emit(Resource.error()) }

/** A resource with nothing yet. */
fun <T> Resource.Companion.empty(): Resource<T> = successWithoutData()
