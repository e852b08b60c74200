/*
 * Sets the firstOrderAfterInstallKey preference to false in the given mutable preferences.
 */
package app.checkout

import androidx.datastore.preferences.core.MutablePreferences

class SetPreferenceFalse {
    suspend operator fun invoke(it: MutablePreferences) {
        it[PreferencesStore.firstOrderAfterInstallKey] = false
    }
}
