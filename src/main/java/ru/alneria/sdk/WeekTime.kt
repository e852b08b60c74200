/*
 * Pairs a WeekDay with a DayTime, and data class equality compares both fields.
 */
package ru.alneria.sdk

public data class WeekTime(
    val weekDay: WeekDay,
    val time: DayTime
) {
    companion object;

    public override fun toString(): String {
        return "WeekTime(weekDay=${this.weekDay}, time=${this.time})";
    }
}
