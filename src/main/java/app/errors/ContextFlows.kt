package app.errors

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.saas.directions.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * A screen's offer to share what it shows once the user takes a screenshot of it: the pictures
 * added to the device's images while the flow is collected, and the question that follows.
 */
object ContextFlows {

    /** Each picture added to the device's images (a screenshot), by its uri. */
    fun observe(context: Context): Flow<Uri> = callbackFlow {
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                if (uri != null) trySend(uri)
            }
        }
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
        awaitClose { context.contentResolver.unregisterContentObserver(observer) }
    }

    /** Asks [message]; a yes runs [onConfirm]. */
    fun showConfirmDialog(fragment: Fragment, @StringRes message: Int, onConfirm: () -> Any) {
        MaterialAlertDialogBuilder(fragment.requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog)
            .setMessage(message)
            .setPositiveButton(R.string.button_yes) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.button_no, null)
            .show()
    }
}
