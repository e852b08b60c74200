/*
 * Edits DataStore preferences by adding one to the payment-prompt show counter.
 */
package app.checkout

import androidx.datastore.preferences.core.MutablePreferences

internal class IncrementPreferenceCounter : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        val prefKey = PreferencesStore.countShowPromptPaymentMainKey
        // A missing key counts as 0, so the first call stores 1.
        var count = prefs[prefKey] ?: 0
        count += 1
        prefs[prefKey] = count
    }

}
