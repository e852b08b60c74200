/*
 * Stand-in for ML Kit barcode scanning's internals that the app builds its scanner from: the
 * barcode detector the scanner wraps. ML Kit's own detector is a native library; this one reads the
 * codes in a frame with ZXing (served), for the formats the options name, and reports each as ML
 * Kit's Barcode.
 */
package T2

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import P2.b as Options

class f_2(options: Options) {

    /** ML Kit's format bits and the ZXing formats they stand for. */
    private val formats = mapOf(
        Barcode.FORMAT_CODE_128 to BarcodeFormat.CODE_128, Barcode.FORMAT_CODE_39 to BarcodeFormat.CODE_39,
        Barcode.FORMAT_CODE_93 to BarcodeFormat.CODE_93, Barcode.FORMAT_CODABAR to BarcodeFormat.CODABAR,
        Barcode.FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX, Barcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13,
        Barcode.FORMAT_EAN_8 to BarcodeFormat.EAN_8, Barcode.FORMAT_ITF to BarcodeFormat.ITF,
        Barcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE, Barcode.FORMAT_UPC_A to BarcodeFormat.UPC_A,
        Barcode.FORMAT_UPC_E to BarcodeFormat.UPC_E, Barcode.FORMAT_PDF417 to BarcodeFormat.PDF_417,
        Barcode.FORMAT_AZTEC to BarcodeFormat.AZTEC,
    )

    private val reader = MultiFormatReader().apply {
        val wanted = formats.filterKeys { options.formats and it != 0 }.values
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to wanted, DecodeHintType.TRY_HARDER to true))
    }

    /** The codes found in [image] (none when it shows none). */
    fun b(image: InputImage): List<Barcode> {
        val source = luminance(image) ?: return emptyList()
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: NotFoundException) {
            return emptyList()
        } finally {
            reader.reset()
        }
        // Only one code is read per frame here, so at most one Barcode comes back, unlike ML Kit,
        // which reports every barcode it finds in the image.
        return listOf(Barcode(Found(result, formats.entries.first { it.value == result.barcodeFormat }.key)))
    }

    /**
     * Only bitmap, NV21 and YV12 images are read here; any other format, such as YUV_420_888,
     * gives no codes, while ML Kit scans it.
     */
    private fun luminance(image: InputImage): LuminanceSource? = when (image.format) {
        InputImage.IMAGE_FORMAT_BITMAP -> image.bitmapInternal?.let { upright(it, image.rotationDegrees) }?.let {
            val pixels = IntArray(it.width * it.height)
            it.getPixels(pixels, 0, it.width, 0, 0, it.width, it.height)
            RGBLuminanceSource(it.width, it.height, pixels)
        }
        // The luminance plane comes first in these layouts.
        InputImage.IMAGE_FORMAT_NV21, InputImage.IMAGE_FORMAT_YV12 -> image.byteBuffer?.let { buffer ->
            val bytes = ByteArray(image.width * image.height).also { buffer.duplicate().apply { rewind() }.get(it) }
            PlanarYUVLuminanceSource(bytes, image.width, image.height, 0, 0, image.width, image.height, false)
        }
        else -> null
    }

    private fun upright(bitmap: Bitmap, rotation: Int): Bitmap = if (rotation == 0) bitmap
        else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotation.toFloat()) }, true)

    /** A code ZXing read, as ML Kit describes a barcode. */
    private class Found(private val result: Result, private val format: Int) : BarcodeSource {
        private val corners = result.resultPoints.orEmpty().filterNotNull().map { Point(it.x.toInt(), it.y.toInt()) }.toTypedArray()

        override fun getFormat(): Int = format
        // Value types are only PRODUCT or TEXT here and the structured getters below all give
        // null, whereas ML Kit parses contents such as URLs, Wi-Fi, contacts and calendar events
        // into their types.
        override fun getValueType(): Int = when (format) {
            Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E -> Barcode.TYPE_PRODUCT
            else -> Barcode.TYPE_TEXT
        }
        override fun getBoundingBox(): Rect? = if (corners.isEmpty()) null
            else Rect(corners.minOf { it.x }, corners.minOf { it.y }, corners.maxOf { it.x }, corners.maxOf { it.y })
        override fun getCornerPoints(): Array<Point> = corners
        override fun getRawValue(): String = result.text
        override fun getDisplayValue(): String = result.text
        override fun getRawBytes(): ByteArray? = result.rawBytes
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
    }
}
