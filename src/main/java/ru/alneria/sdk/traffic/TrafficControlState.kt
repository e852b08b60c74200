/*
 * Status and optional score that TrafficControl turns into view styling.
 */
package ru.alneria.sdk.traffic

data class TrafficControlState(val status: TrafficControlStatus = TrafficControlStatus.HIDDEN, val score: Int?) {
    companion object
}
