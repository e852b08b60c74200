/*
 * Stand-in for ML Kit barcode scanning's internals that the app builds its scanner from: makes the
 * scanner's event logger, one for each library name.
 */
package app.common

object EventLoggerFactory {
    private val loggers = HashMap<String, EventLogger>()

    @JvmStatic
    fun getLogger(options: LoggingOptions): EventLogger = loggers.getOrPut(options.libraryName) { EventLogger(options) }
}
