/*
 * Stand-in for ML Kit barcode scanning's internals that the app builds its scanner from: what the
 * scanner's event logger is set up with, the library's name and the event type.
 */
package app.common

class b8_2(val libraryName: String, val eventType: Int)
