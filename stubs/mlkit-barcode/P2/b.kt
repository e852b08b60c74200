/*
 * Stand-in for ML Kit barcode scanning's internals that the app builds its scanner from (the
 * library's 17.2 internals under their shrunk names can't be had): the scanner's options, the
 * barcode formats it looks for as ML Kit's bit mask.
 */
package P2

class b(val formats: Int)
