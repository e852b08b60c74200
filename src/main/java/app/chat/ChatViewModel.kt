/*
 * Builds the parameter map for a chat page and a shared stream driven by refreshTrigger.
 * contentFlow combines the city, a device id and the latest values of three event flows into a
 * seven-entry map, re-emitted on each change; appShell runs each refresh through OrderFlowLambda
 * in an IO scope tied to viewModelScope.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AppServices
import app.checkout.CityRepository
import app.checkout.ui.OrderFlowLambda
import app.flow3.DeviceIdProvider
import com.quarovex.data.valueobject.City
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

class ChatViewModel(
    val identifyUtils: DeviceIdProvider,
    val chatRepository: AppServices,
    regionsRepository: CityRepository
) : ViewModel() {

    val regions = regionsRepository.observeCities()

    /**
     * Cold: each collection of contentFlow calls resolveDeviceId again.
     */
    val identified = flow { emit(identifyUtils.resolveDeviceId()) }

    // The last value is kept, so a value sent before contentFlow is collected still counts.
    val sendEvents = MutableSharedFlow<String?>(replay = 1)
    /**
     * These start empty, so contentFlow emits nothing until all three event flows have received a
     * value.
     */
    val attachEvents = MutableSharedFlow<String?>(replay = 1)
    val screenEvents = MutableSharedFlow<String?>(replay = 1)
    /**
     * Without replay, a refresh emitted before appShell's eager collection subscribes is lost.
     */
    val refreshTrigger = MutableSharedFlow<Any?>()

    /**
     * Assigned in init, which must stay below the initializers it reads, or those flows would
     * still be null there.
     */
    val appShell: SharedFlow<Any?>
    val contentFlow: Flow<Any?>

    /** The id the chat page gives the client; the app's own messages (refreshTrigger) go under it. */
    val clientId = MutableStateFlow<String?>(null)

    fun onClientIdChanged(clientId: String) {
        this.clientId.value = clientId
    }

    init {
        appShell = refreshTrigger
            .transformLatest(OrderFlowLambda(8, this))
            .shareIn(CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO), SharingStarted.Eagerly)

        // List positions fix the indexes read below: sendEvents feeds screen_name, attachEvents
        // screen_state and screenEvents screen_attributes.
        contentFlow = combine(
            listOf(
                regions,
                identified,
                sendEvents,
                attachEvents,
                screenEvents,
            )
        ) { it }
            .transformLatest { values ->
                val selectedCity = values[0] as City?
                val deviceId = values[1] as String?
                val screenNameValue = values[2] as String?
                val screenStateValue = values[3] as String?
                val screenAttributesValue = values[4] as String?

                val city = "city" to (selectedCity?.name ?: "undefined")
                // A null id stays null here, unlike the other entries, which fall back to
                // "undefined".
                val deviceToken = "device_token" to deviceId
                val buildNumber = "build" to "4949"
                val appVersion = "app-version" to "2.17.3"
                val screenName = "screen_name" to (screenNameValue ?: "undefined")
                val screenState = "screen_state" to (screenStateValue ?: "undefined")
                val screenAttributes = "screen_attributes" to (screenAttributesValue ?: "undefined")

                val ph = mapOf(
                    city, deviceToken, buildNumber, appVersion, screenName, screenState,
                    screenAttributes,
                )
                emit(ph)
            }
    }
}
