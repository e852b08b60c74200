package app.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.SessionRepository
import app.checkout.ui.OrderFlowLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class ForgotPasswordViewModel(val clientRepository: SessionRepository) : ViewModel() {

    val mutableSharedFlow = MutableSharedFlow<Any>()

    /**
     * flatMapLatest cancels the inner flow of an earlier trigger when a new one arrives. Lazily
     * with replay 0 starts sharing at the first subscriber, and a later subscriber misses earlier
     * results.
     */
    val validationState = mutableSharedFlow
        .flatMapLatest(OrderFlowLambda(11, this, null))
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 0)
}
