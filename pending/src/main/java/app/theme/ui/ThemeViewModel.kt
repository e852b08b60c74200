package app.theme.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class ThemeViewModel(
    val appRepository: DeviceRegistrar,
) : ViewModel() {

    /**
     * With replay 0, a subscriber receives only values emitted after it joins; WhileSubscribed
     * stops reading preferences once the last subscriber leaves.
     */
    val themeFlow: SharedFlow<Int> = appRepository
        .preferences
        .dataStore
        .data
        .map { it[PreferencesStore.themeKey] ?: 0 }
        .shareIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.WhileSubscribed(),
            replay = 0,
        )
}
