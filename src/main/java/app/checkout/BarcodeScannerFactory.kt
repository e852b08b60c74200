/*
 * Reads a barcode from the image at a uri. decode loads the image, builds a fresh scanner through
 * createScanner for each call, and turns the scan task's callbacks into a suspending result. It
 * closes that scanner once the task completes. createScanner combines six formats into one mask
 * and fetches a component from a lookup. It pairs the options with that component's values and an
 * event logger built under a class lock.
 */
package app.checkout

import android.app.Application
import android.net.Uri
import app.common.EventLogger
import app.common.EventLoggerFactory
import app.common.LoggingOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.quarovex.data.valueobject.BarcodeDecodeResult
import java.io.IOException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import barcode.toDecodeResult

class BarcodeScannerFactory(val application: Application) {

    /** The first code in the picture at [uri]; null when it shows none or can't be read. */
    suspend fun decode(uri: Uri): BarcodeDecodeResult? {
        // Only an IOException while loading maps to null; any other exception reaches the caller.
        val image = try {
            InputImage.fromFilePath(application, uri)
        } catch (e: IOException) {
            return null
        }
        // Success resumes with the converted result and failure resumes with null, so a failed
        // scan comes back as null rather than as an exception.
        return suspendCancellableCoroutine { continuation ->
            val scanner = createScanner()
            scanner.process(image)
                .addOnSuccessListener { continuation.resume(it.toDecodeResult()) }
                .addOnFailureListener { continuation.resume(null) }
                .addOnCompleteListener { scanner.close() }
        } as BarcodeDecodeResult?
    }

    companion object {
        @JvmStatic
        fun createScanner(): T2.c_2 {
            // Barcode formats combined into one bit mask.
            val formatList: IntArray = intArrayOf(
                Barcode.FORMAT_EAN_13, Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_CODE_128,
                Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E
            )
            // Starting from EAN-8 and OR-ing in the other five gives a mask of six formats; order
            // does not matter because OR is commutative.
            var fmt: Int = Barcode.FORMAT_EAN_8
            for (format in formatList) {
                fmt = fmt or format
            }

            val options: P2.b = P2.b(fmt)
            val component: T2.b = N2.h.c().a(T2.b::class.java)
            val barcodeDetectorInterface: T2.f_2 = component.a.j(options) as T2.f_2
            val executor: Executor = component.b.a.get()
            val requirementDescription =
                if (T2.a_2.c()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"
            // Holding the lock on EventLoggerFactory's class makes concurrent calls build the logger one
            // at a time.
            val firelogLogger: EventLogger = synchronized(EventLoggerFactory::class.java) {
                // Both required properties are set, so this check always passes.
                val properties: Byte = (1 or 2).toByte()
                if (properties != 3.toByte()) {
                    val sb: StringBuilder = StringBuilder()
                    // Bit 1 stands for enableFirelog and bit 2 for firelogEventType; each cleared
                    // bit adds that property's name to the error message.
                    if ((properties.toInt() and 1) == 0) {
                        sb.append(" enableFirelog")
                    }
                    if ((properties.toInt() and 2) == 0) {
                        sb.append(" firelogEventType")
                    }
                    throw IllegalStateException(("Missing required properties:$sb"))
                }
                EventLoggerFactory.getLogger(LoggingOptions(requirementDescription, 1))
            }

            // The result bundles the options with the three values fetched and built above, in
            // this order.
            return T2.c_2(
                options,
                barcodeDetectorInterface,
                executor,
                firelogLogger
            )

        }
    }
}
