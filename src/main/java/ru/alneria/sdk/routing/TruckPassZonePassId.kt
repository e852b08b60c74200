/*
 * A separate Int wrapper type, so the compiler keeps it apart from TruckPassZoneId.
 */
package ru.alneria.sdk.routing

data class TruckPassZonePassId(val value: Int = 0) {
    companion object
}
