/*
 * Runs one DataStore edit that applies IncrementPreferenceCounter to the preferences of
 * PreferencesStore, suspending until the change is written.
 */
package app.navigation

import androidx.datastore.preferences.core.edit
import app.checkout.IncrementPreferenceCounter
import app.checkout.PreferencesStore

class PreferencesEditor(val prefs: PreferencesStore) {
    suspend fun editPreferences() {
        prefs.dataStore.edit(IncrementPreferenceCounter())
    }
}
