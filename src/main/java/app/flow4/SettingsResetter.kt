/*
 * Writes a false flag into the preferences DataStore reached through the view model's session
 * repository.
 */
package app.flow4

import androidx.datastore.preferences.core.edit
import app.checkout.SetFlagLambda

class SettingsResetter(
    private val viewModel: OrdersViewModel,
) {
    suspend fun resetSettings() {
        viewModel.clientRepository.preferences.dataStore.edit(SetFlagLambda(false).write())
    }
}
