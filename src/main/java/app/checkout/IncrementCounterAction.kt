package app.checkout

import androidx.datastore.preferences.core.MutablePreferences

class IncrementCounterAction {

    /**
     * A missing counter counts as 0, so the first call stores 1.
     */
    operator suspend fun invoke(m: MutablePreferences) {
        val resolveCountAppStartKey1 = m[PreferencesStore.countAppStartKey]
        val countAppStart = (resolveCountAppStartKey1 ?: 0)
        val i = (countAppStart + 1)
        m[PreferencesStore.countAppStartKey] = i
    }
}
