package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.checkout.SessionRepository
import app.checkout.getRemoveReasons
import app.checkout.removeProfile
import com.quarovex.data.valueobject.ProfileRemoveReason
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers

class ProfileRemoveViewModel(
    clientRepository: SessionRepository
) : ViewModel() {
    val reasonText: MutableLiveData<String?> = MutableLiveData()

    val removeResult: LiveData<Resource<Unit>>

    val reasonsResult: LiveData<Resource<List<ProfileRemoveReason>>>

    init {
        // Each reasonText value, null included, starts a new removeProfile call, and only while
        // removeResult is observed.
        removeResult = reasonText.switchMap { reason -> clientRepository.removeProfile(reason) }
        // Reasons are collected on the IO dispatcher within viewModelScope, only while observed.
        reasonsResult = clientRepository.getRemoveReasons()
            .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
    }
}
