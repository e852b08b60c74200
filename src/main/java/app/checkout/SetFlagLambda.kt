package app.checkout

import androidx.datastore.preferences.core.MutablePreferences

/** Writes a boolean flag under a preference key. */
internal class SetFlagLambda(private val raw: Boolean) {
    /**
     * Stores raw unchanged, so false clears the prompt flag.
     */
    fun write(): suspend (MutablePreferences) -> Unit = { it[PreferencesStore.needAuthPromptKey] = raw }
}
