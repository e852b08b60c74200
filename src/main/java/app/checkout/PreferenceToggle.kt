/*
 * Flips the integer stored under PreferencesStore.sexKey between 0 and 1 inside a preferences
 * edit; a missing key counts as 1, so the first call writes 0.
 */
package app.checkout

import androidx.datastore.preferences.core.MutablePreferences

class PreferenceToggle : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        val intKey = PreferencesStore.sexKey
        val currentValue = preferences.get(intKey) ?: 1
        val newValue = 1 - currentValue
        preferences[intKey] = newValue
    }
}
