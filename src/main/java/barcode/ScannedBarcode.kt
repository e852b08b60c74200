package barcode

import com.google.mlkit.vision.barcode.common.Barcode
import com.quarovex.data.valueobject.BarcodeDecodeResult

/** A code the barcode scanner found: ML Kit's Barcode, read through its source's members. */
typealias ScannedBarcode = Barcode

/** What the code was read from: the barcode itself holds its value and format. */
val ScannedBarcode.source: ScannedBarcode
    get() = this

/** The code's value as encoded, or null when it can't be read as text. */
fun ScannedBarcode.rawValue(): String? = rawValue

/**
 * The first code of a scan as the shop reads it: its value, typed "dataMatrix" for a Data Matrix
 * code and "ean" for any other; null when the scan found none or its value can't be read.
 */
fun List<ScannedBarcode>?.toDecodeResult(): BarcodeDecodeResult? {
    val value = this?.firstOrNull()?.rawValue() ?: return null
    return BarcodeDecodeResult(value, if (first().format == Barcode.FORMAT_DATA_MATRIX) "dataMatrix" else "ean")
}
