/*
 * Runs device identification only when no printer fingerprint is stored, treating a null and an
 * empty value alike.
 */
package app.startup2

class IdentifierLoader(private val viewModel: SplashViewModel) {

    suspend fun load() {
        val identifyUtils = viewModel.identifyUtils

        if (identifyUtils.preferences.getPrinterFing()?.isEmpty() != false) {
            identifyUtils.identify()
        }
    }
}
