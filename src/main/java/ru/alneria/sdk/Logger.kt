/*
 * Routes SDK log text to the Android system log and to an optional custom sink, each with its own
 * severity threshold. init must run before any logging call, since write reads the lateinit
 * options and would otherwise throw.
 */
package ru.alneria.sdk

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal object Logger
{
    private const val TAG = "dgis"
    private lateinit var options: LogOptions

    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).also { it.timeZone = TimeZone.getTimeZone("UTC") }

    private fun write(level: LogLevel, text: String) {
        val options = this.options

        val systemSink = level.value >= options.systemLevel.value
        val customSink = level.value >= options.customLevel.value

        if (systemSink || customSink) {
            // SimpleDateFormat is not thread-safe, so formatting is synchronized on the shared
            // formatter.
            val date = synchronized(dateFormatter) { dateFormatter.format(Calendar.getInstance().time) }
            val formattedText = "${level.toChar()} $date UTC: $text"

            if (systemSink) {
                Log.println(level.toAndroid(), TAG, formattedText)
            }
            if (customSink) {
                options.customSink?.write(LogMessage(level, formattedText, "Unknown", 0))
            }
        }
    }

    fun init(options: LogOptions) {
        // With no sink, customLevel becomes OFF, so only levels whose value is at least OFF's pass
        // the custom check.
        this.options = if (options.customSink == null) {
            options.copy(customLevel = LogLevel.OFF)
        } else {
            options
        }
    }

    fun v(message: String) {
        write(LogLevel.VERBOSE, message)
    }

    fun i(message: String) {
        write(LogLevel.INFO, message)
    }

    fun w(message: String) {
        write(LogLevel.WARNING, message)
    }

    fun w(message: String, e: Throwable) {
        write(LogLevel.WARNING, "$message: $e")
    }

    fun e(message: String) {
        write(LogLevel.ERROR, message)
    }

    fun e(message: String, e: Throwable) {
        write(LogLevel.ERROR, "$message: $e")
    }
}
