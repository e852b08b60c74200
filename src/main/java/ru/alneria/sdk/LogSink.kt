package ru.alneria.sdk

/** Receives the log messages that reach [LogOptions.customLevel]. */
interface LogSink {
    fun write(message: LogMessage)
}
