package app.analytics3

import android.util.Log

/**
 * Stand-ins for the measurement library's internals, which the merged app.dao.RoomQueryCallable
 * reads (the library is not served): its manager ([MeasurementManager]), an event dispatcher over
 * it ([EventDispatcher]), an app's record ([AppRecord]) and consent settings ([ConsentSettings]).
 * Nothing is measured here: no value is stored and no consent is granted.
 */
class MeasurementManager {
    /** The stored values: none. */
    @JvmField
    val c = j1.j()

    private val log = Logs()

    /** Makes sure the manager is set up; there is nothing to set up. */
    fun i0() {}

    /** The consent stored for [appId]: none given. */
    fun M(appId: String): ConsentSettings = ConsentSettings(null)

    /** The app's record for [appInfo], which gives its app instance id. */
    fun i(appInfo: AppRecord): InstanceRecord = InstanceRecord(appInfo.a_5)

    fun f(): Logs = log

    /** The value stored for [appId]: none. */
    fun d(appId: String?): Any? = null

    class InstanceRecord(private val appId: String?) {
        /** The app instance id: this stand-in keeps none. */
        fun g(): String? = null
    }

    class Logs {
        @JvmField
        val o = Channel()
    }

    class Channel {
        fun c(message: String) {
            Log.w("Measurement", message)
        }
    }

    companion object {
        /** Checks that [component] was set up. */
        @JvmStatic
        fun v(component: Any?) {
            requireNotNull(component) { "Component not created" }
        }
    }
}

/** An event dispatcher over the measurement manager [a]. */
class EventDispatcher(@JvmField val a: MeasurementManager)

/** An app's record: its id [a_5] and its consent string [u]. */
class AppRecord(@JvmField val a_5: String?, @JvmField val u: String?)

/** Consent settings: this stand-in keeps none, so no kind of consent is granted. */
class ConsentSettings(private val settings: String?) {
    fun i(type: ConsentType): Boolean = false

    companion object {
        @JvmStatic
        fun c(source: Int, settings: String?): ConsentSettings = ConsentSettings(settings)
    }
}
