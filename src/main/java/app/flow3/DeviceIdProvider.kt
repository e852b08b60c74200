/*
 * Supplies identity data for requests: it saves the build fingerprint to the preferences data
 * store, and it resolves a device id by preferring the stored UUID and otherwise composing one
 * from the serial number and ANDROID_ID.
 */
package app.flow3

import android.app.Application
import android.os.Build
import android.provider.Settings
import androidx.datastore.preferences.core.edit
import app.checkout.PreferencesStore

class DeviceIdProvider(application: Application, preferences: PreferencesStore) {
    val application: Application = application
    val preferences: PreferencesStore = preferences

    /** Stores the device's build fingerprint, which the requests carry beside the device id. */
    suspend fun identify() {
        // orEmpty stores an empty string when the platform reports no fingerprint, so the key
        // always gets a non-null value.
        preferences.dataStore.edit { it[PreferencesStore.printerFingKey] = Build.FINGERPRINT.orEmpty() }
    }

    suspend fun resolveDeviceId(): String {
        var deviceId: String? = preferences.getDeviceUuid()
        if (deviceId == null) {
            // Fallback: serial number and ANDROID_ID, stripped of spaces and backslashes
            var buffer = ""
            // Each read sits in its own try block, so a failure drops only that part of the id and
            // the other part is still used.
            try {
                buffer = "$buffer${Build.SERIAL}"
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                val androidId = Settings.Secure.getString(application.getContentResolver(), "android_id")
                buffer = "$buffer**$androidId"
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // For serial "AB 12" and id "x9" the result is "AB12**x9". If both reads fail, the
            // result is an empty string, and the composed id is never written back to preferences.
            deviceId = buffer.replace(" ", "").replace("\\", "").replace("\\\\", "")
        }
        return deviceId
    }
}
