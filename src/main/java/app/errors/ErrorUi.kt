/*
 * Turns a Throwable into user-facing error text in two forms: a StateError with title, image and
 * message for in-screen states, and a Material alert dialog. Both pick their case by exception
 * type, and HTTP errors go through parseApiError to show a server message when one can be read.
 */
package app.errors

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.saas.directions.R
import app.common.parseApiError
import retrofit2.HttpException
import app.items.StateError
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * SocketTimeoutException is an IOException, so its branch must stay above the IOException one or
 * timeouts would show the internet-error screen.
 */
fun Throwable.toErrorContent(context: Context) = when (this) {
    is HttpException -> StateError(
        title = context.getString(R.string.title_server_error),
        imageRes = R.drawable.img_error_server,
        message = parseApiError()?.message ?: context.getString(R.string.message_server_error),
    )

    is SocketTimeoutException -> StateError(
        title = context.getString(R.string.title_timeout),
        imageRes = R.drawable.img_error_server,
        message = context.getString(R.string.message_timeout),
    )

    is IOException -> StateError(
        title = context.getString(R.string.title_internet_error),
        imageRes = R.drawable.img_error_internet,
        message = context.getString(R.string.message_internet_error),
    )

    else -> StateError(
        title = context.getString(R.string.title_error_unknown),
        imageRes = null,
        message = context.getString(R.string.message_unknown)
    )
}

fun Throwable.showErrorDialog(
    context: Context,
    onAction: (Throwable) -> Unit = {}
) {
    MaterialAlertDialogBuilder(
        context,
        R.style.ThemeOverlay_Megapteka_AlertDialog
    ).setMessage(when ((this as? HttpException)?.code() ?: 0) {
        // Non-HTTP errors map to 0, so only HTTP 502 and 504 get this text; e.g. a 500 falls
        // through to parseApiError.
        502, 504 -> context.getString(R.string.error_service_unavaliable)
        else -> when (this) {
            is SocketTimeoutException -> context.getString(R.string.message_timeout)
            is IOException -> context.getString(R.string.error_network)
            else -> parseApiError()?.let { it.message ?: context.getString(R.string.error_not_available) }
                ?: context.getString(R.string.message_unknown)
        }
    })
    .setPositiveButton(android.R.string.ok) { _, _ -> }
    .setOnDismissListener {
        // Runs on any dismissal, including the OK button, and receives the original Throwable.
        onAction(this)
    }
    .show()
}
