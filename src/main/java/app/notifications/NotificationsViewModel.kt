package app.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.DeviceRegistrar
import com.quarovex.data.valueobject.Notification
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

/**
 * The notification centre: the notifications received, newest first, and whether the app may
 * show notifications at all.
 */
class NotificationsViewModel(appRepository: DeviceRegistrar) : ViewModel() {

    /**
     * Checked again each time collection restarts, so a return from the system settings shows the
     * new answer.
     */
    val canNotify: StateFlow<Boolean> =
        flow { emit(appRepository.areNotificationsEnabled()) }
            .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), true)

    /** The received notifications; any write to the table gives the list again. */
    private val received: Flow<Resource<List<Notification>>> =
        appRepository.notificationsDao.observeAll()
            .map { Resource.success(it) }
            .onStart { emit(Resource.loadingWithoutData()) }

    val notifications: StateFlow<Pair<Boolean, Resource<List<Notification>>>> =
        combine(canNotify, received) { canNotify, resource -> canNotify to resource }
            .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), true to Resource.loadingWithoutData())
}
