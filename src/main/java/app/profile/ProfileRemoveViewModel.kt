package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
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

    /** The reason checked when the client asks for the removal, -1 when none is. */
    var selectedReason: Int = -1
        set(value) {
            field = value
            reasonChecks.value = value
        }

    private val reasonChecks = MutableLiveData<Int>()

    /** The checked reason's name, as the shop takes it, or why there is none. */
    val switchedResult: LiveData<Result<String>> = reasonChecks.map { id ->
        reasonsResult.value?.data?.firstOrNull { it.id == id }?.name?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException("No reason is checked"))
    }

    /** The removal's outcome once the shop answers. */
    val removeProfileLiveData: LiveData<Result<Unit>> = MediatorLiveData<Result<Unit>>().apply {
        addSource(removeResult) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> value = Result.success(Unit)
                Resource.Status.ERROR -> value = Result.failure(resource.error ?: IllegalStateException())
                Resource.Status.LOADING -> Unit
            }
        }
    }

    /** Asks the shop to remove the profile with the reason checked. */
    fun removeProfileCall() {
        reasonText.value = switchedResult.value?.getOrNull()
    }
}
