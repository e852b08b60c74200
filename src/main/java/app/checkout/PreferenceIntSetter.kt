/*
 * Writes value as the catalog tab preference into the supplied preferences.
 */
package app.checkout

import androidx.datastore.preferences.core.MutablePreferences

class PreferenceIntSetter(private val value: Int) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesStore.catalogTabKey] = value
    }
}
