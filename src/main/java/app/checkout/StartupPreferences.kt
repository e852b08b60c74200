package app.checkout

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

/** Forgets the session token that older versions kept in the preferences. */
suspend fun DataStore<Preferences>.removeTokenSuspend() {
    edit { it.remove(stringPreferencesKey("token")) }
}

/** Counts one more start of the app. */
suspend fun DataStore<Preferences>.incrementCounterSuspend() {
    edit { it[PreferencesStore.countAppStartKey] = (it[PreferencesStore.countAppStartKey] ?: 0) + 1 }
}
