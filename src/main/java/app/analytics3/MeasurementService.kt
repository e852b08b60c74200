package app.analytics3

/**
 * The measurement service: b_3 the app id, i its log, j() whether it is enabled,
 * n() its session recorder.
 */
class MeasurementService(@JvmField val b_3: String?, @JvmField val i: Log, private val enabled: Boolean) {
    /** The log: B(level) says whether that level is logged. */
    class Log(private val level: Int) {
        fun B(level: Int): Boolean = level >= this.level
    }

    /** Records session starts. */
    class Sessions {
        var starts = 0
            private set

        fun C() {
            starts++
        }
    }

    private val sessions = Sessions()

    fun j(): Boolean = enabled

    fun n(): Sessions = sessions

    companion object {
        /** Checks that the log is there. */
        @JvmStatic
        fun i(log: Log?) {
            checkNotNull(log) { "Component not created" }
        }
    }
}
