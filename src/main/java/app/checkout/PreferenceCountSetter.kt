/*
 * Writes value as the theme preference into the supplied mutable preferences.
 */
package app.checkout

import androidx.datastore.preferences.core.MutablePreferences

class PreferenceCountSetter(private val value: Int) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesStore.themeKey] = value
    }
}
