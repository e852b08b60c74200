/*
 * Holds two request inputs and exposes their results. Each value posted to codeRequests or
 * sessionRequests goes through switchMap to a SessionLiveDataMapper, which starts a new repository
 * call. switchMap drops the earlier result source whenever a new request arrives.
 */
package confirmcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.checkout.SessionRepository

class ConfirmCodeViewModel(
    val clientRepository: SessionRepository
) : ViewModel() {

    private val codeRequests = MutableLiveData<Pair<String, String>>()
    private val sessionRequests = MutableLiveData<String>()
    val codeResult: LiveData<Any?> = codeRequests.switchMap(SessionLiveDataMapper(this, 0))
    val sessionResult: LiveData<Any?> = sessionRequests.switchMap(SessionLiveDataMapper(this, 1))

    fun getCodeRequests(): MutableLiveData<Pair<String, String>> {
        return this.codeRequests
    }

    fun getSessionRequests(): MutableLiveData<String> {
        return this.sessionRequests
    }
}
