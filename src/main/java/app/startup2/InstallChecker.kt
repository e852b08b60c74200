/*
 * Prepares device identity at startup. It first calls removeTokenSuspend on the data store. When
 * no device UUID is stored, it either starts the migration worker for older installs or creates a
 * new id.
 */
package app.startup2

import android.content.pm.PackageManager
import app.checkout.removeTokenSuspend
import com.quarovex.saas.ma.workers.MigrationWorker

class InstallChecker(private val viewModel: SplashViewModel) {

    suspend fun check() {
        with(viewModel) {
            appRepository.preferences.dataStore.removeTokenSuspend()

            if (preferences.getDeviceUuid() == null) {
                val app = appRepository.app

                try {
                    val firstInstallTime = app.packageManager.getPackageInfo(app.packageName, 0).firstInstallTime

                    // Installed before 2022-02-04 12:00 UTC: migrate instead of creating a new id
                    if (firstInstallTime < 1643976000000L) {
                        MigrationWorker.start(application)
                        // Returning here skips createIdIfNotExist, so the migration worker handles
                        // identity for older installs.
                        return
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                appRepository.createIdIfNotExist()
            }
        }
    }
}
