/*
 * Stand-in for ML Kit barcode scanning's internals that the app builds its scanner from: the
 * scanner's event logger, which writes each scan's outcome to the log.
 */
package app.common

import android.util.Log

class EventLogger(private val options: LoggingOptions) {
    fun log(found: Int) {
        Log.d(options.libraryName, "scan: $found barcode(s)")
    }
}
