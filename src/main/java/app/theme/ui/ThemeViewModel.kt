package app.theme.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import com.quarovex.saas.directions.R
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

    /**
     * The themes to choose from, the stored one checked: as in the system, light, dark. Read from the
     * store itself: themeFlow replays nothing, so a value it sent before this collector joined never came.
     */
    val themes = appRepository.preferences.dataStore.data.map { it[PreferencesStore.themeKey] ?: 0 }.map { index ->
        listOf(R.string.label_theme_system, R.string.label_theme_light, R.string.label_theme_dark).mapIndexed { id, name ->
            Theme(id, appRepository.app.getString(name), id == index)
        }
    }
}

/** One theme of the choice: its place in the list (the stored index), its name, whether chosen. */
data class Theme(val id: Int, val name: String, val checked: Boolean)
