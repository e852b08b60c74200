/*
 * Typed Int wrapper, so two ids holding the same Int are equal and collapse inside a Set.
 */
package ru.alneria.sdk.routing

data class TruckPassZoneId(val value: Int = 0) {
    companion object
}
