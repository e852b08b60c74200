/*
 * Holds start and finish WeekTime values, and equality, hashing and toString all use both.
 */
package ru.alneria.sdk

public data class WeekTimeInterval(
    val startTime: WeekTime,
    val finishTime: WeekTime
) {
    companion object;

    public override fun toString(): String {
        return "WeekTimeInterval(startTime=${this.startTime}, finishTime=${this.finishTime})";
    }
}
