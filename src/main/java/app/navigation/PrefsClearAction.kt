/*
 * Makes one atomic preferences edit built by ExpiryWriteLambda, suspending until DataStore has
 * persisted it.
 */
package app.navigation

import androidx.datastore.preferences.core.edit
import app.checkout.ExpiryWriteLambda

/**
 * Edits the app preferences DataStore with [ExpiryWriteLambda].
 */
internal class PrefsClearAction(private val repository: NavigationViewModel) {
    suspend operator fun invoke() {
        repository.appRepository.preferences.dataStore.edit {
            // write() returns a function, and applying it to the mutable preferences performs the
            // edit.
            ExpiryWriteLambda().write()(it)
        }
    }
}
