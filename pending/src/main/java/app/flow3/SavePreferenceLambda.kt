/*
 * Edits the repository's preferences DataStore with a ClientPreferenceSetter built from the key
 * and a null value; the scope argument is ignored.
 */
package app.flow3

import app.checkout.ClientPreferenceSetter
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

class SavePreferenceLambda(
    private val repository: PreferenceRepository,
    private val key: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.store
            .dataStore
            .edit(ClientPreferenceSetter(key, null))
    }
}
