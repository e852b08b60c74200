/*
 * Immutable, comparable span stored as a signed millisecond count. The unit getters truncate
 * through TimeUnit, the operators build new instances from the raw count, and the companion
 * factories convert larger units to milliseconds. toString renders the absolute value as a clock
 * string and then prefixes a sign.
 */
package ru.alneria.sdk

import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToLong

/** Длительность */
public data class Duration(
    /** Длительность в милисекундах */
    internal val value: Long,
) : Comparable<Duration> {
    /** Дни */
    public val inDays: Long
        get() = TimeUnit.MILLISECONDS.toDays(value)

    /** Часы */
    public val inHours: Long
        get() = TimeUnit.MILLISECONDS.toHours(value)

    /** Минуты */
    public val inMinutes: Long
        get() = TimeUnit.MILLISECONDS.toMinutes(value)

    /** Секунды */
    public val inSeconds: Long
        get() = TimeUnit.MILLISECONDS.toSeconds(value)

    /** Милисекунды */
    public val inMilliseconds: Long
        get() = value

    public operator fun plus(other: Duration): Duration = Duration(value + other.value)

    public operator fun minus(other: Duration): Duration = Duration(value - other.value)

    public operator fun times(factor: Int): Duration = Duration(value * factor)

    /**
     * The product is rounded to the nearest millisecond, e.g. 1001 ms * 0.5 = 500.5, which becomes
     * 501 ms.
     */
    public operator fun times(factor: Double): Duration = Duration((value * factor).roundToLong())

    /**
     * Integer division truncates toward zero, e.g. 7 ms / 2 = 3 ms; a zero divisor throws
     * ArithmeticException.
     */
    public operator fun div(divisor: Int): Duration = Duration(value / divisor)

    public operator fun div(divisor: Double): Duration = Duration((value / divisor).roundToLong())

    public operator fun unaryMinus(): Duration = Duration(-value)

    override fun compareTo(other: Duration): Int = value.compareTo(other.value)

    override fun toString(): String {
        // h, m and s are the whole hour, minute and second parts in milliseconds; they are used
        // only to isolate the sub-second remainder ms.
        val h = TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(abs(value)))
        val m = TimeUnit.MINUTES.toMillis(TimeUnit.MILLISECONDS.toMinutes(abs(value) - h))
        val s = TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(abs(value) - h - m))
        val ms = abs(value) - h - m - s
        // format: "HH:mm:ss" or "HH:mm:ss.SSS"
        var formatted = "%02d:%02d:%02d".format(
            TimeUnit.MILLISECONDS.toHours(abs(value)),
            TimeUnit.MILLISECONDS.toMinutes(abs(value)) % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(abs(value)) % TimeUnit.MINUTES.toSeconds(1)
        )
        // The millisecond suffix is added only when it is nonzero; hours never wrap at 24, e.g.
        // 90061001 ms gives "25:01:01.001".
        if (ms != 0L)formatted += ".%03d".format(ms)
        // The sign is added after the absolute value is formatted, e.g. -1500 ms gives
        // "-00:00:01.500".
        return if (value < 0L) StringBuilder(formatted).insert(0, "-").toString() else formatted
    }

    public companion object {
        /** Ноль длительности */
        @JvmField
        public val ZERO: Duration = Duration(0)

        /** Длительность в милисекундах */
        @JvmStatic
        public fun ofMilliseconds(milliseconds: Long): Duration = Duration(milliseconds)

        /** Длительность в минутах */
        @JvmStatic
        public fun ofMinutes(minutes: Long): Duration = Duration(TimeUnit.MINUTES.toMillis(minutes))

        /** Длительность в часах */
        @JvmStatic
        public fun ofHours(hours: Long): Duration = Duration(TimeUnit.HOURS.toMillis(hours))

        /** Длительность в секундах */
        @JvmStatic
        public fun ofSeconds(seconds: Long): Duration = Duration(TimeUnit.SECONDS.toMillis(seconds))

        /** Длительность в днях */
        @JvmStatic
        public fun ofDays(days: Long): Duration = Duration(TimeUnit.DAYS.toMillis(days))
    }
}
