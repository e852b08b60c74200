/*
 * Holds a sensor's name and its vendor's name as plain values.
 */
package app.device

class SensorInfo(sensorName: String, vendorName: String) {
    val sensorName: String
    val vendorName: String

    init {
        this.sensorName = sensorName
        this.vendorName = vendorName
    }
}
