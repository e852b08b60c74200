/*
 * Exposes the menu screen's data as StateFlows converted from repository flows. Each one is
 * collected in viewModelScope on Dispatchers.IO only while it has a subscriber, because
 * WhileSubscribed() has no stop timeout, so upstream work stops as soon as the last collector
 * leaves while the last value stays in the replay cache. Until the first upstream emission, each
 * flow holds a placeholder: either null or a loading Resource.
 */
package app.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CitiesRepository
import app.checkout.CityRepository
import app.checkout.SessionRepository
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class MenuViewModel(
    regionsRepository:  CityRepository,
    clientRepository: SessionRepository,
    dialogsRepository: CitiesRepository,
) : ViewModel() {

    val regions =
        regionsRepository.observeCities().stateIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

    val clients =
        clientRepository.accountRepository.observeAccount().stateIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

    val clientState =
        clientRepository.observeSession().stateIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.WhileSubscribed(),
            initialValue = Resource.loadingWithoutData<Any>()
        )

    val clientDetails =
        clientRepository.accountRepository.observeAccount()
            .flatMapLatest {
                // flatMapLatest cancels the previous details flow on each account emission and
                // starts a fresh observeClientDetailsOrError(), so details are observed again
                // whenever the account changes; the account value itself is ignored.
                clientRepository.observeClientDetailsOrError()
            }.stateIn(
                scope = viewModelScope + Dispatchers.IO,
                started = SharingStarted.WhileSubscribed(),
                initialValue = Resource.loading(null)
            )

    val dialogs =
        dialogsRepository.observeDialogs().stateIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.WhileSubscribed(),
            initialValue = Resource.loading(null)
        )

}
