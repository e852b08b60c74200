/*
 * Runs one of several small callbacks chosen by kind, each using the target and argument given at
 * construction. Kinds 0 and 1 remove a location callback from a GMS or HMS fused client. Kind 2
 * turns a scanned-barcode list into a decode result and resumes a continuation with it. Kind 3
 * saves a string through a preference lambda and resumes with that string. Any other kind
 * unregisters a broadcast receiver. target and argument are cast according to kind, so a
 * mismatched pairing throws ClassCastException.
 */
package location

import barcode.ScannedBarcode
import com.quarovex.data.valueobject.BarcodeDecodeResult
import app.flow3.DeviceIdProvider
import app.flow3.SavePreferenceLambda
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CancellableContinuation
import app.analytics2.BundleListener
import kotlin.coroutines.resume

// Several small callbacks share this class; kind selects which one runs.
class LocationCallbackAdapter(private val target: Any?, private val argument: Any?, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (target as gmsclient.FusedLocationClient).removeLocationUpdates(argument as GmsLocationCallback)
            }
            1 -> {
                (target as com.huawei.hms.location.FusedLocationProviderClient)
                    .removeLocationUpdates(argument as HmsLocationCallback)
            }
            2 -> {
                val list = p1 as List<*>?
                val cont = target as CancellableContinuation<Any?>
                // A null or empty list resumes with null instead of throwing.
                if (list.isNullOrEmpty()) {
                    cont.resume(null)
                } else {
                    val result = list.first() as ScannedBarcode
                    val details = result.source
                    if (details.rawValue() != null) {
                        val value = details.rawValue()!!
                        val fmt = details.getFormat()
                        // Formats above 4096 or equal to 0 become -1. Only 16 maps to
                        // "dataMatrix", so 32, 0 and -1 all yield "ean".
                        val format = if (fmt > 4096 || fmt == 0) -1 else fmt
                        cont.resume(BarcodeDecodeResult(value, if (format == 16) "dataMatrix" else "ean"))
                    } else {
                        cont.resume(null)
                    }
                }
            }
            3 -> {
                val v = p1 as String
                // The save is launched before the continuation resumes, and the resumed value is
                // the same string.
                BuildersKt.f(
                    SavePreferenceLambda(
                        argument as DeviceIdProvider,
                        v,
                        null
                    )
                )
                (target as CancellableContinuation<Any?>).resume(v)
            }
            else -> {
                (target as android.content.Context).unregisterReceiver(argument as BundleListener)
            }
        }
    }
}
