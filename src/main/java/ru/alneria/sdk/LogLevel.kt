package ru.alneria.sdk

import android.util.Log

/**
 * Log message severity, from the least to the most severe; OFF passes nothing.
 */
enum class LogLevel(val value: Int) {
    VERBOSE(0),
    INFO(1),
    WARNING(2),
    ERROR(3),
    OFF(4);

    internal fun toChar(): Char = name[0]

    internal fun toAndroid(): Int = when (this) {
        VERBOSE -> Log.VERBOSE
        INFO -> Log.INFO
        WARNING -> Log.WARN
        ERROR, OFF -> Log.ERROR
    }
}
