/*
 * Checks the install check that InstallChecker runs on SplashViewModel, over a graph built by
 * hand: stub shop server, in-memory Room database, preferences, device id provider,
 * DeviceRegistrar and CityRepository. Each test first starts a test WorkManager and sets the app's
 * first-install time on Robolectric's package manager, then runs the check. It reads two outcomes:
 * how many works are enqueued under the unique name MigrationWorker, and whether the preferences
 * hold a device UUID.
 */
package app.startup2

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.WorkManager
import api.ShopApiClient
import app.checkout.AccountSession
import app.checkout.CityRepository
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import app.flow3.DeviceIdProvider
import com.quarovex.data.db.MaDatabase
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import location.LocationPermissionChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import shopserver.Shop
import shopserver.ShopServer

/** The launcher's install check: installs before the migration date migrate, later ones get a new device id. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class InstallCheckerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val api = ShopApiClient(server).api
    private val preferences = PreferencesStore(app)
    private val deviceId = DeviceIdProvider(app, preferences)
    /**
     * The referrer provider throws when asked, so any use of it during the check fails the test.
     */
    private val registrar = DeviceRegistrar(
        app, api, deviceId, preferences, db.thanksDao(), db.currentCityDao(), db.featureViewedDao(),
        db.notificationDao(), Provider<Any> { error("no referrer") }, db.cacheDao()
    )
    private val cities = CityRepository(
        LocationPermissionChecker(app), deviceId, db.currentCityDao(), db.pushTokenClearDao(), db.pushTokenDao(),
        db.clientDao(), AccountSession(app), registrar, api
    )
    private val viewModel = SplashViewModel(app, cities, registrar, deviceId, preferences)

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    private fun installedAt(millis: Long) {
        // Set up in each test before the check, so the work the check enqueues goes to the test
        // WorkManager that migrations() reads.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // The first-install time is written into Robolectric's package info for this app, where
        // the check reads it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = millis
    }

    /**
     * Counts the work entries under that unique name, whatever their state; get() blocks until the
     * future completes.
     */
    private fun migrations() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("MigrationWorker").get().size

    @Test
    fun anInstallBeforeTheMigrationDateMigratesAndMakesNoId() = runBlocking {
        // One millisecond before the value the other test uses, so the two tests bracket the
        // cutoff from both sides.
        installedAt(1643975999999L)
        InstallChecker(viewModel).check()
        assertEquals(1, migrations())
        // A migrating install is left with no device UUID.
        assertNull(preferences.getDeviceUuid())
    }

    @Test
    fun aLaterInstallGetsAnIdOnceAndNoMigration() = runBlocking {
        installedAt(1643976000000L)
        // The first check on a later install stores a UUID in the preferences.
        InstallChecker(viewModel).check()
        val id = preferences.getDeviceUuid()
        assertNotNull(id)
        // A second check must keep the UUID made by the first, not write a new one.
        InstallChecker(viewModel).check()
        assertEquals(id, preferences.getDeviceUuid())
        // Neither check enqueues a migration for this install time.
        assertEquals(0, migrations())
    }
}
