/*
 * Stand-in for ML Kit barcode scanning's internals that the app builds its scanner from: makes the
 * scanner's event logger, one for each library name.
 */
package app.common

object l8_2 {
    private val loggers = HashMap<String, h8_2>()

    @JvmStatic
    fun a(options: LoggingOptions): h8_2 = loggers.getOrPut(options.libraryName) { h8_2(options) }
}
