/*
 * Holds the settings screen's streams, each of which runs on the IO dispatcher in viewModelScope
 * and only while it is collected. settings emits whether notifications are enabled and is null
 * until the check returns. resource starts as loading-without-data and then follows the local data
 * source. Lists pushed into refreshRequests are each sent through ApiCallLambda, and their results
 * are published on refreshes.
 */
package app.notifications.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.DeviceRegistrar
import app.checkout.LocalDataSource
import app.checkout.ApiCallLambda
import com.quarovex.data.valueobject.NotificationSetting
import com.quarovex.data.valueobject.NotificationsSettings
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

/**
 * Needed for the unchecked cast of the data source's flow below.
 */
@Suppress("UNCHECKED_CAST")
class NotificationsSettingsViewModel(appRepository: DeviceRegistrar) : ViewModel() {
    val settings: StateFlow<Boolean?> =
        flow {
            emit(
                appRepository.areNotificationsEnabled()
            )
        }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), null)

    val resource: StateFlow<Resource<List<NotificationsSettings>>> =
        (LocalDataSource(appRepository, 2).asFlow() as Flow<Resource<List<NotificationsSettings>>>).stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData())

    val refreshRequests = MutableSharedFlow<List<NotificationSetting>>(extraBufferCapacity = 5)

    /**
     * transformLatest cancels a call still running when a newer list arrives. Upstream is
     * collected only while refreshes has a subscriber, so a list emitted with no subscriber is
     * lost, and with replay 0 a late subscriber misses earlier results.
     */
    val refreshes: SharedFlow<Any?> = refreshRequests.transformLatest { emitAll(ApiCallLambda(it, appRepository, 0).asFlow()) }.shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), 0)
}
