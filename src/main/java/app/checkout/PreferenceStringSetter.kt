/*
 * Writes value as the install referrer preference into the supplied preferences.
 */
package app.checkout

import androidx.datastore.preferences.core.MutablePreferences

class PreferenceStringSetter(private val value: String) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesStore.installReferrerKey] = value
    }
}
