package ru.alneria.sdk

/**
 * Logger system options
 * @property systemLevel Messages with this or greater severity are passed to system logger
 * @property customLevel Messages with this or greater severity are passed to custom lambda sink
 * @property customSink Custom lambda sink
 */
data class LogOptions(
    val systemLevel: LogLevel = LogLevel.WARNING,
    val customLevel: LogLevel = LogLevel.WARNING,
    val customSink: LogSink? = null
)
{
    /**
     * Defaults send WARNING and above to the system log. Logger.init ignores customLevel without
     * customSink.
     */
    companion object {
    }
}
