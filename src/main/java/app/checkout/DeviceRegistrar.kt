/*
 * Handles device-level work against ApiService and a preferences data store: making and
 * registering a device id, checking install, notification and theme state, storing the push token
 * and install referrer, and sending stats. registerInstall and createIdIfNotExist write the same
 * PreferencesStore.deviceUuidKey, and resolveInstallId reads back a referrer saved by an earlier
 * call.
 */
package app.checkout

import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.core.edit
import app.dao.CacheDao
import app.dao.CurrentCityDao
import app.dao.FeatureViewedDao
import app.dao.NotificationDao
import app.dao.ThanksDao
import app.flow3.DeviceIdProvider
import app.flow3.InstallReferrerFetcher
import app.flow3.ReferrerHolder
import api.ApiService
import com.quarovex.data.R
import java.util.UUID
import kotlinx.coroutines.withTimeout
import javax.inject.Provider

class DeviceRegistrar(
    val app: Application,
    val apiService: ApiService,
    val identifyUtils: DeviceIdProvider,
    val preferences: PreferencesStore,
    val thanksDao: ThanksDao,
    val citiesDao: CurrentCityDao,
    val appDao: FeatureViewedDao,
    val notificationsDao: NotificationDao,
    val installReferrerProvider: Provider<*>,
    val addressDao: CacheDao
) {

    suspend fun registerInstall() {
        // Each call makes a new random id, sends it with the device id, and stores it only after
        // migrateDeviceToken returns, so a failed call keeps the old value.
        val refCode = UUID.randomUUID().toString()
        val deviceId = identifyUtils.resolveDeviceId()
        apiService.migrateDeviceToken(deviceId, refCode)
        identifyUtils.preferences.dataStore.edit { it[PreferencesStore.deviceUuidKey] = refCode }
    }

    /** A new install gets its own device id, made here once; an id already stored stays. */
    suspend fun createIdIfNotExist() {
        if (preferences.getDeviceUuid() != null) return
        preferences.dataStore.edit { it[PreferencesStore.deviceUuidKey] = UUID.randomUUID().toString() }
    }

    fun isFreshInstall(): Boolean {
        try {
            val info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0)
            // Equal install and update times mean the app was never updated since install; if the
            // package lookup fails, the install is treated as fresh.
            return info.firstInstallTime == info.lastUpdateTime
        } catch (nnfe: PackageManager.NameNotFoundException) {
            nnfe.printStackTrace()
        }
        return true
    }

    suspend fun sendStatsQuietly(
        typeId:Long,
        contentId:Long?
    ){

        // Any Exception from the request is dropped, so callers never see a failure.
        try {
            apiService.postAcquaintanceEvent(
                typeId,
                contentId
            )
        }catch (e:Exception){}
    }

    suspend fun uploadPushToken(token: Int) {
        val deviceId = identifyUtils.resolveDeviceId()
        apiService.markNotificationViewed(token, deviceId)
    }

    fun areNotificationsEnabled(): Boolean {
        val manager = NotificationManagerCompat.from(app.applicationContext)
        val channel: NotificationChannelCompat? = manager.getNotificationChannelCompat(
            app.applicationContext.getString(R.string.default_notification_channel_id)
        )
        // Needs app-wide notifications on; the default channel blocks only if it exists with
        // IMPORTANCE_NONE, so a missing channel counts as enabled.
        return manager.areNotificationsEnabled() && (channel == null || channel.importance != NotificationManagerCompat.IMPORTANCE_NONE)
    }

    suspend fun saveToken(token: String) {
        preferences.dataStore.edit { AddTokenLambda(token)(it) }
    }

    fun isDarkTheme(): Boolean {
        // Only the night bits of uiMode are compared.
        return (app.applicationContext.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    suspend fun resolveInstallId(): String? {
        val savedToken = preferences.getInstallReferrer()
        // A stored referrer is returned without asking the referrer service again.
        if(savedToken!=null) return savedToken
        val referrerHolder = installReferrerProvider.get() as ReferrerHolder
        // withTimeout throws TimeoutCancellationException after 5000 ms rather than returning
        // null; a null fetch result returns null and stores nothing, so the next call fetches
        // again.
        val referrerToken = withTimeout(5000L) { InstallReferrerFetcher(referrerHolder).fetch() } ?: return null
        preferences.dataStore.edit { PreferenceStringSetter(referrerToken)(it) }
        return referrerToken
    }
}
