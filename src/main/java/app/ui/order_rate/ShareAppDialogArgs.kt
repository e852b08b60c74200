/*
 * Carries the share-app dialog's two required string arguments, message and shareText, and
 * rebuilds them from a navigation Bundle. fromBundle throws IllegalArgumentException naming the
 * argument when either key is absent or maps to null.
 */
package app.ui.order_rate

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShareAppDialogArgs(
    val message: String,
    val shareText: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareAppDialogArgs {
            // The class loader is set before any read so the bundle unparcels using this app's
            // classes.
            bundle.setClassLoader(ShareAppDialogArgs::class.java.classLoader)

            val message = if (bundle.containsKey("message")) {
                bundle.getString("message") ?: throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }

            val shareText = if (bundle.containsKey("shareText")) {
                bundle.getString("shareText") ?: throw IllegalArgumentException("Argument \"shareText\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"shareText\" is missing and does not have an android:defaultValue")
            }

            return ShareAppDialogArgs(message, shareText)
        }
    }
}
