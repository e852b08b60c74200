package app.analytics3

import android.os.Bundle

/**
 * The measurement session tracker: b_3 the service, r() its stored session values,
 * f() its log, u() where events go; t() and A() check it runs where it must.
 */
class SessionTracker(@JvmField val b_3: Any?, private val sessionTimeoutMillis: Long = 30 * 60 * 1000L) {
    class Flag {
        private var value = false
        fun a(value: Boolean) {
            this.value = value
        }
        fun b(): Boolean = value
    }

    class Time {
        var value = 0L
            private set
        fun b(value: Long) {
            this.value = value
        }
    }

    class Text(private val value: String?) {
        fun w(): String? = value
    }

    /** The stored session values: n whether a session is due, r the last activity, s the session id. */
    inner class Stored {
        @JvmField val n = Flag()
        @JvmField val r = Time()
        @JvmField val s = Time()
        @JvmField val x = Text(null)

        /** Whether the session timed out at the given time. */
        fun x(now: Long): Boolean = now - r.value >= sessionTimeoutMillis
    }

    class Line {
        fun c(message: String) {
            android.util.Log.v("FA", message)
        }
        fun b(value: Long, message: String) {
            android.util.Log.v("FA", "$message: $value")
        }
    }

    class LogLines {
        @JvmField val o = Line()
    }

    /** Where events and user properties go. */
    class Events {
        val logged = ArrayList<Pair<String, Bundle>>()
        fun A(timestamp: Long, params: Bundle, origin: String, name: String) {
            logged.add(name to params)
        }
        fun B(timestamp: Long, value: Any?, origin: String, name: String) {
            logged.add(name to Bundle())
        }
    }

    private val stored = Stored()
    private val log = LogLines()
    private val events = Events()

    fun r(): Stored = stored

    fun f(): LogLines = log

    fun u(): Events = events

    fun t() = Unit

    fun A() = Unit
}
