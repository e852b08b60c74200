package barcode

import com.google.mlkit.vision.barcode.common.Barcode

/** A code the barcode scanner found: ML Kit's Barcode, read through its source's members. */
typealias ScannedBarcode = Barcode

/** What the code was read from: the barcode itself holds its value and format. */
val ScannedBarcode.source: ScannedBarcode
    get() = this

/** The code's value as encoded, or null when it can't be read as text. */
fun ScannedBarcode.rawValue(): String? = rawValue
