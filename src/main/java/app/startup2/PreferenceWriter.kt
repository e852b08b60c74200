/*
 * Calls incrementCounterSuspend on the device registrar's preferences data store and does nothing
 * else.
 */
package app.startup2

import app.checkout.incrementCounterSuspend

class PreferenceWriter(private val viewModel: SplashViewModel) {
    suspend fun write() {
        viewModel.appRepository.preferences.dataStore.incrementCounterSuspend()
    }
}
