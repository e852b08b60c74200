package app.analytics3

import android.os.Bundle

/**
 * The measurement session tracker: service the service, stored() its stored session values,
 * log() its log, events() where events go; t() and A() check it runs where it must.
 */
class SessionTracker(@JvmField val service: Any?, private val sessionTimeoutMillis: Long = 30 * 60 * 1000L) {
    class Flag {
        private var value = false
        fun set(value: Boolean) {
            this.value = value
        }
        fun get(): Boolean = value
    }

    class Time {
        var value = 0L
            private set
        fun set(value: Long) {
            this.value = value
        }
    }

    class Text(private val value: String?) {
        fun get(): String? = value
    }

    /**
     * The stored session values: sessionDue whether a session is due, lastActivity the last activity,
     * sessionId the session id, firebaseId the id a session start reports.
     */
    inner class Stored {
        @JvmField val sessionDue = Flag()
        @JvmField val lastActivity = Time()
        @JvmField val sessionId = Time()
        @JvmField val firebaseId = Text(null)

        /** Whether the session timed out at the given time. */
        fun isTimedOut(now: Long): Boolean = now - lastActivity.value >= sessionTimeoutMillis
    }

    class Line {
        fun log(message: String) {
            android.util.Log.v("FA", message)
        }
        fun log(value: Long, message: String) {
            android.util.Log.v("FA", "$message: $value")
        }
    }

    class LogLines {
        @JvmField val verbose = Line()
    }

    /** Where events and user properties go. */
    class Events {
        val logged = ArrayList<Pair<String, Bundle>>()
        fun logEvent(timestamp: Long, params: Bundle, origin: String, name: String) {
            logged.add(name to params)
        }
        fun setUserProperty(timestamp: Long, value: Any?, origin: String, name: String) {
            logged.add(name to Bundle())
        }
    }

    private val stored = Stored()
    private val log = LogLines()
    private val events = Events()

    fun stored(): Stored = stored

    fun log(): LogLines = log

    fun events(): Events = events

    fun t() = Unit

    fun A() = Unit
}
