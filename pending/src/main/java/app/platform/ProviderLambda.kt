/*
 * Picks one of many small suppliers by the integer kind and casts parent to whatever type that
 * case needs. Some cases read device identifiers or hardware lists (a secure setting id, a Google
 * services id, codecs, sensors, input devices, GL ES version, fingerprint support). Others return
 * a fragment or its arguments, and many invoke another provider and cast its result to
 * ViewModelStoreOwner, so chains of these objects resolve a view model owner only when invoked.
 * Only the callers keep kind and parent type matched, and a mismatch surfaces as
 * ClassCastException when invoke runs.
 */
package app.platform

import android.app.ActivityManager
import android.database.Cursor
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.media.MediaCodecList
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import addressedit.FragmentArgumentsLambda
import app.addresses.choose.FragmentArgumentProvider
import app.config.ConfigHolder
import app.device.BiometricSupportState
import app.device.InputDeviceInfo
import app.device.MediaCodecInfoSummary
import app.device.SensorInfo
import app.location2.LocationAdapter
import app.net.RequestHandler
import app.ordercancel.FragmentArgumentsProvider
import app.ordersuccess.ArgumentsOrFragmentProvider
import app.photos.PermissionRequester
import com.quarovex.saas.ma.ui.acquaintance.AcquaintanceFragment
import com.quarovex.saas.ma.ui.addresses_list.AddressesFragment
import com.quarovex.saas.ma.ui.notifications.NotificationsFragment
import com.quarovex.saas.ma.ui.notifications_settings.NotificationsSettingsFragment
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment
import com.quarovex.saas.ma.ui.order_rate.ShareAppDialog
import com.quarovex.saas.ma.ui.what_if.WhatIfFragment
import java.util.logging.Logger
import kotlin.jvm.internal.Lambda
import lormenia.ArgumentsOrFragmentLambda

/**
 * kind selects the branch in invoke; parent is stored untyped and is only checked by the cast in
 * that branch.
 */
class ProviderLambda(
    val parent: Any?,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // Any kind outside 0 to 28 falls to the else branch, which expects an
        // ArgumentsOrFragmentProvider as parent.
        when (kind) {
            // Both the holder's resolver and the returned setting are asserted non-null, so a null
            // in either place throws NullPointerException instead of returning null.
            0 -> return Settings.Secure.getString(
                (parent as ContentResolverHolder).resolver!!,
                Settings.Secure.ANDROID_ID
            )!!
            1 -> {
                val reader = parent as GservicesIdReader
                val contentUri = Uri.parse("content://com.google.android.gsf.gservices")
                val id = "android_id"
                var cursor: Cursor? = null
                var result: String? = null
                try {
                    val column = arrayOf(id)
                    // The query uses no projection and passes the name as the only selection
                    // argument.
                    cursor = reader.resolver!!.query(
                        contentUri, null, null, column, null
                    )
                    if (cursor != null) {
                        // The value is read from column index 1, so a row with fewer than two
                        // columns is treated like an empty result.
                        if (cursor.moveToFirst() && cursor.columnCount >= 2) {
                            try {
                                // The stored decimal text is parsed as a long and rendered as
                                // lowercase hex without leading zeros, so "255" becomes "ff".
                                // Non-numeric or null text throws NumberFormatException, which
                                // leaves result null.
                                val hex = java.lang.Long.toHexString(java.lang.Long.parseLong(cursor.getString(1)))
                                cursor.close()
                                result = hex
                            } catch (e: NumberFormatException) {
                                cursor.close()
                            }
                        } else {
                            cursor.close()
                        }
                    }
                } catch (e: Exception) {
                    // result stays null
                }
                // Null whenever the query fails or its row is missing, too narrow or unparsable.
                return result
            }
            2 -> return parent as NotificationsFragment
            // Kinds 3, 5, 7, 9 and 22 invoke another ProviderLambda, such as one of the fragment
            // kinds 2, 4, 6, 8 or 21, whose result must be a ViewModelStoreOwner.
            3 -> return (parent as ProviderLambda)
                .invoke() as ViewModelStoreOwner
            4 -> return parent as NotificationsSettingsFragment
            5 -> return (parent as ProviderLambda)
                .invoke() as ViewModelStoreOwner
            6 -> return parent as WhatIfFragment
            7 -> return (parent as ProviderLambda)
                .invoke() as ViewModelStoreOwner
            8 -> return parent as AcquaintanceFragment
            9 -> return (parent as ProviderLambda)
                .invoke() as ViewModelStoreOwner
            10 -> return (parent as ArgumentsOrFragmentLambda)
                .invoke() as ViewModelStoreOwner
            // Each codec becomes its name plus its supported MIME types, kept in the order
            // codecInfos gives them.
            11 -> return ((parent as ConfigHolder).payload as MediaCodecList?)!!.codecInfos.map { codecInfo ->
                MediaCodecInfoSummary(
                    codecInfo!!.getName()!!,
                    codecInfo.getSupportedTypes()!!.map { "$it" }
                )
            }

            12 -> {
                val requester = parent as PermissionRequester
                // Below API 23 the result is NOT_SUPPORTED without touching the manager. Otherwise
                // missing hardware gives NOT_SUPPORTED, hardware with no enrolled prints gives
                // SUPPORTED, and enrolled prints give ENABLED.
                return if (Build.VERSION.SDK_INT < 23) BiometricSupportState.NOT_SUPPORTED
                else {
                    val manager = (requester.payload as FingerprintManagerCompat?)!!
                    if (!manager.isHardwareDetected)
                        BiometricSupportState.NOT_SUPPORTED else if (!manager.hasEnrolledFingerprints())
                        BiometricSupportState.SUPPORTED else BiometricSupportState.ENABLED
                }
            }

            // The OpenGL ES version string taken from the device configuration.
            13 -> return ((parent as LocationAdapter).payload as ActivityManager?)!!
                .deviceConfigurationInfo!!.glEsVersion!!
            14 -> {
                val inputManager = ((parent as ConfigHolder).payload as InputManager?)!!
                // One entry per input device id, with the vendor id kept as decimal text, so 42
                // becomes "42".
                return inputManager.inputDeviceIds!!.map { deviceId ->
                    val inputDevice = inputManager.getInputDevice(deviceId)!!
                    InputDeviceInfo(
                        vendor = "${inputDevice.vendorId}",
                        name = inputDevice.getName()!!
                    )
                }
            }

            // -1 is Sensor.TYPE_ALL, so every sensor is listed with its name and vendor.
            15 -> return ((parent as LocationAdapter).payload as SensorManager?)!!.getSensorList(-1)!!.map { sensor ->
                SensorInfo(
                    name = sensor!!.name!!,
                    vendor = sensor.vendor!!
                )
            }

            16 -> return (parent as FragmentArgumentsLambda)
                .invoke() as ViewModelStoreOwner
            17 -> return (parent as app.welmerex.FragmentArgumentsLambda)
                .invoke() as ViewModelStoreOwner
            18 -> return (parent as FragmentArgumentProvider)
                .invoke() as ViewModelStoreOwner
            19 -> return (parent as FragmentArgumentsProvider)
                .invoke() as ViewModelStoreOwner
            // The logger is named after the runtime class of the handler, which may be a subclass.
            20 -> return Logger.getLogger((parent as RequestHandler).javaClass.name)
            21 -> return parent as AddressesFragment
            22 -> return (parent as ProviderLambda)
                .invoke() as ViewModelStoreOwner
            23 -> return (parent as app.order.FragmentArgumentsProvider)
                .invoke() as ViewModelStoreOwner
            24 -> return (parent as app.orderdetails.FragmentArgumentsProvider)
                .invoke() as ViewModelStoreOwner
            25 -> return (parent as app.ui.advices.FragmentArgumentsProvider)
                .invoke() as ViewModelStoreOwner
            26 -> return (parent as app.ui.advices.FragmentArgumentsProvider)
                .invoke() as ViewModelStoreOwner
            // Kinds 27 and 28 return the fragment's argument bundle and throw
            // IllegalStateException when none was set.
            27 -> {
                val fragment: Fragment = parent as OrderRateFragment
                return fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            28 -> {
                val fragment: Fragment = parent as ShareAppDialog
                return fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> return (parent as ArgumentsOrFragmentProvider)
                .invoke() as ViewModelStoreOwner
        }
    }
}
