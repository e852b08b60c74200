/*
 * Sets the countShowPromptPaymentMainKey preference to 3 in the given mutable preferences.
 */
package app.checkout

import androidx.datastore.preferences.core.MutablePreferences

class SetPreferenceThree {
    suspend operator fun invoke(it: MutablePreferences) {
        it[PreferencesStore.countShowPromptPaymentMainKey] = 3
    }
}
