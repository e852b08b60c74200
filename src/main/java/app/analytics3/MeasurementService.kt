package app.analytics3

/**
 * The measurement service: appId the app id, log its log, isEnabled() whether it is enabled,
 * sessions() its session recorder.
 */
class MeasurementService(@JvmField val appId: String?, @JvmField val log: Log, private val enabled: Boolean) {
    /** The log: isLoggable(level) says whether that level is logged. */
    class Log(private val level: Int) {
        fun isLoggable(level: Int): Boolean = level >= this.level
    }

    /** Records session starts. */
    class Sessions {
        var starts = 0
            private set

        fun recordStart() {
            starts++
        }
    }

    private val sessions = Sessions()

    fun isEnabled(): Boolean = enabled

    fun sessions(): Sessions = sessions

    companion object {
        /** Checks that the log is there. */
        @JvmStatic
        fun requireInitialized(log: Log?) {
            checkNotNull(log) { "Component not created" }
        }
    }
}
