package app.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.action.SuspendAction
import com.quarovex.data.valueobject.ProfileRemoveReason
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/** The reasons the shop offers for removing a profile. */
internal fun SessionRepository.getRemoveReasons(): Flow<Resource<List<ProfileRemoveReason>>> =
    object : SuspendAction<List<ProfileRemoveReason>>() {
        override suspend fun execute(): List<ProfileRemoveReason> = api.fetchProfileRemoveReasons().items
    }.asFlow()

/** Removes the signed-in client's profile with the reason given, then signs out on this device. */
internal fun SessionRepository.removeProfile(reason: String?): LiveData<Resource<Unit>> =
    object : SuspendAction<Unit>() {
        override suspend fun execute() = api.deleteClient(hashMapOf<String, Any>().apply { reason?.let { put("reason", it) } })

        override suspend fun consume(result: Unit) = logout(false)
    }.asFlow().asLiveData(Dispatchers.IO)
