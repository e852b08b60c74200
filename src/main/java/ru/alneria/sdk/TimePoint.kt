/*
 * Represents a moment as a Duration counted from the epoch, and ordering, equality and arithmetic
 * all delegate to that single Duration. Subtracting two points gives a Duration, while adding or
 * subtracting a Duration builds a new point because the field is immutable. Companion factories
 * build points from day, hour, minute, second or millisecond counts, and now() takes Calendar's
 * current milliseconds.
 */
package ru.alneria.sdk

import java.util.Calendar

/** Структура, представляющая момент времени. */
data class TimePoint(val timeFromEpoch: Duration) : Comparable<TimePoint> {
    /**
     * Wraps a raw Long count in Duration before calling the primary constructor.
     */
    private constructor(value: Long) : this(Duration(value))

    /**
     * Метод для получения значения момента времени.
     *
     * @return количество миллисекунд прошедших с 1 января 1970 года
     */
    private val value: Long
        get() = timeFromEpoch.value


    /**
     * Ordering looks only at timeFromEpoch, the same field the generated equals compares.
     */
    override fun compareTo(other: TimePoint): Int {
        return timeFromEpoch.compareTo(other.timeFromEpoch);
    }

    override fun toString(): String {
        return "TimePoint($timeFromEpoch)";
    }

    public operator fun minus(timePoint: TimePoint): Duration =
        (timeFromEpoch - timePoint.timeFromEpoch);

    public operator fun minus(duration: Duration): TimePoint =
        TimePoint(timeFromEpoch - duration);

    public operator fun plus(duration: Duration): TimePoint =
        TimePoint(timeFromEpoch + duration);

    /**
     * EPOCH is a zero Duration, and INFINITY uses Long.MAX_VALUE milliseconds, the largest count a
     * Long holds.
     */
    companion object {
        /** Нулевая точка во времени. */
        @JvmField
        public val EPOCH: TimePoint = TimePoint(Duration.ZERO);

        /** Самая поздняя точка во времени. */
        @JvmField
        public val INFINITY: TimePoint = ofEpochMilliseconds(java.lang.Long.MAX_VALUE);

        @JvmStatic
        public fun ofEpochDays(value: Long): TimePoint =
            TimePoint(value.days);

        @JvmStatic
        public fun ofEpochHours(value: Long): TimePoint =
            TimePoint(value.hours);

        @JvmStatic
        public fun ofEpochMilliseconds(value: Long): TimePoint =
            TimePoint(value.milliseconds);

        @JvmStatic
        public fun ofEpochMinutes(value: Long): TimePoint =
            TimePoint(value.minutes);

        @JvmStatic
        public fun ofEpochSeconds(value: Long): TimePoint =
            TimePoint(value.seconds);

        /** Метод, создающий момент времени, равный текущему. */
        @JvmStatic
        public fun now(): TimePoint =
            TimePoint(Duration(Calendar.getInstance().timeInMillis))
    }
}
