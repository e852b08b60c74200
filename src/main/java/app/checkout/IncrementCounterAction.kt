/*
 * Adds one to the app-start counter inside a preferences edit, treating a missing value as 0, so
 * the first call stores 1.
 */
package app.checkout

import androidx.datastore.preferences.core.MutablePreferences

class IncrementCounterAction {

    operator suspend fun invoke(preferences: MutablePreferences) {
        val countAppStart = (preferences[PreferencesStore.countAppStartKey] ?: 0)
        val i = (countAppStart + 1)
        preferences[PreferencesStore.countAppStartKey] = i
    }
}
