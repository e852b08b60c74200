/*
 * Persists the chosen index through a DataStore edit, handing the mutable preferences to a
 * PreferenceCountSetter built from it.
 */
package app.theme.ui

import app.checkout.PreferenceCountSetter
import androidx.datastore.preferences.core.edit

internal suspend fun ThemeViewModel.savePreference(
    checkedCombinedNightModeIndex: Int,
) {

    appRepository
        .preferences
        .dataStore
        .edit(
            transform = { PreferenceCountSetter(checkedCombinedNightModeIndex)(it) }
        )
}
