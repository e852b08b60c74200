package app.checkout

import androidx.datastore.preferences.core.MutablePreferences
import java.util.concurrent.TimeUnit

/** Stores the next update time, one week from now. */
internal class ExpiryWriteLambda {
    /**
     * E.g. now 1,000 ms stores 1,000 + 604,800,000 = 604,801,000.
     */
    fun write(): suspend (MutablePreferences) -> Unit = { it[PreferencesStore.nextDateUpdateKey] = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7L) }
}
