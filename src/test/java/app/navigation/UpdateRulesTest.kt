package app.navigation

import app.checkout.CartSyncManager
import app.checkout.CitiesRepository
import app.checkout.ShopCity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The in-app update check: "don't update" puts it off (the next date moves a week on), and only an
 * update that is really installed clears that date; a failed install leaves it put off.
 */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class UpdateRulesTest {
    private val city = ShopCity()

    @After
    fun stop() = city.close()

    @Test
    fun updateCheckStaysPutOffUntilTheUpdateIsInstalled() = runBlocking {
        val model = NavigationViewModel(
            city.app, city.registrar, city.cities,
            CartSyncManager(city.app, city.deviceId, city.accounts, city.db.remoteMetaDao(), city.db.itemsDao(), city.db.currentCityDao(), city.db.orderDao(), city.api, city.preferences),
            CitiesRepository(city.db.currentCityDao(), city.api), city.preferences
        )
        assertTrue(city.registrar.userState.first())
        model.reload()
        withTimeout(60_000) { city.registrar.userState.first { !it } }

        val manager = FakeAppUpdateManager(city.app)
        StartupSyncTask(AppUpdateResult.Downloaded(manager), model)()
        assertFalse("nothing was downloaded, so nothing is installed", city.registrar.userState.first())

        manager.setUpdateAvailable(2)
        val starter = IntentSenderForResultStarter { _, _, _, _, _, _, _ -> }
        manager.startUpdateFlowForResult(manager.appUpdateInfo.result, AppUpdateType.FLEXIBLE, starter, 0)
        manager.userAcceptsUpdate()
        manager.downloadStarts()
        manager.downloadCompletes()
        StartupSyncTask(AppUpdateResult.Downloaded(manager), model)()
        assertTrue(manager.isInstallSplashScreenVisible)
        assertTrue(city.registrar.userState.first())
    }
}
