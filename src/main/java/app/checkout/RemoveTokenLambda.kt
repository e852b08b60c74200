/*
 * Deletes the next-update date entry from the given preferences.
 */
package app.checkout

import androidx.datastore.preferences.core.MutablePreferences

class RemoveTokenLambda
{
    suspend operator fun invoke(
        it: MutablePreferences
    ) {
        it.remove(PreferencesStore.nextDateUpdateKey)
    }
}
