/*
 * Makes one atomic preferences edit through RemoveTokenLambda, suspending until DataStore persists
 * it; StartupSyncTask runs this on IO after completing an update.
 */
package app.navigation

import androidx.datastore.preferences.core.edit
import app.checkout.RemoveTokenLambda

/**
 * Edits the app preferences DataStore with [RemoveTokenLambda].
 */
internal class SettingsResetAction(private val repository: NavigationViewModel) {
    suspend operator fun invoke() {
        repository.appRepository.preferences.dataStore.edit {
            RemoveTokenLambda().invoke(it)
        }
    }
}
