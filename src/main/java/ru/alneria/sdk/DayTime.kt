/*
 * Time of day as hours and minutes; hashCode is hours*31+minutes, so 9:30 gives 309.
 */
package ru.alneria.sdk

/** Время */
public data class DayTime(
    // Часы
    val hours: Byte,
    // Минуты
    val minutes: Byte
) {

    override fun hashCode(): Int {
        return hours * 31 + minutes
    }

    override fun toString(): String {
        return "DayTime(hours=$hours, minutes=$minutes)"
    }

    public companion object
}
