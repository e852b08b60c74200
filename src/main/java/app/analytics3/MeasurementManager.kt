package app.analytics3

import android.util.Log

/**
 * Stand-ins for the measurement library's internals, which the merged app.dao.RoomQueryCallable
 * reads (the library is not served): its manager ([MeasurementManager]), an event dispatcher over
 * it ([EventDispatcher]), an app's record ([AppInfo]) and consent settings ([ConsentSettings]).
 * Nothing is measured here: no value is stored and no consent is granted.
 */
class MeasurementManager {
    /** The stored values: none. */
    @JvmField
    val storage = j1.ValueStore()

    private val log = Logs()

    /** Makes sure the manager is set up; there is nothing to set up. */
    fun ensureInitialized() {}

    /** The consent stored for [appId]: none given. */
    fun getConsent(appId: String): ConsentSettings = ConsentSettings(null)

    /** The app's record for [appInfo], which gives its app instance id. */
    fun getInstanceRecord(appInfo: AppInfo): InstanceRecord = InstanceRecord(appInfo.appId)

    fun log(): Logs = log

    /** The value stored for [appId]: none. */
    fun readValue(appId: String?): Any? = null

    class InstanceRecord(private val appId: String?) {
        /** The app instance id: this stand-in keeps none. */
        fun appInstanceId(): String? = null
    }

    class Logs {
        @JvmField
        val warning = Channel()
    }

    class Channel {
        fun log(message: String) {
            Log.w("Measurement", message)
        }
    }

    companion object {
        /** Checks that [component] was set up. */
        @JvmStatic
        fun requireInitialized(component: Any?) {
            requireNotNull(component) { "Component not created" }
        }
    }
}

/** An event dispatcher over the measurement manager [manager]. */
class EventDispatcher(@JvmField val manager: MeasurementManager)

/** An app's record: its id [appId] and its consent string [consent]. */
class AppInfo(@JvmField val appId: String?, @JvmField val consent: String?)

/** Consent settings: this stand-in keeps none, so no kind of consent is granted. */
class ConsentSettings(private val settings: String?) {
    fun isGranted(type: ConsentType): Boolean = false

    companion object {
        @JvmStatic
        fun parse(source: Int, settings: String?): ConsentSettings = ConsentSettings(settings)
    }
}
