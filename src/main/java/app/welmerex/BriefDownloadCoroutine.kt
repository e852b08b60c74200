/*
 * Downloads an order's brief through DownloadManager and suspends until the completion receiver
 * resumes with a share intent, then opens a chooser for it.
 */
package app.welmerex

import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import app.errors.DownloadCompleteReceiver
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.WelmeRex
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_brief.WelmeRexFragment
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Downloads an order's brief into Downloads and offers to share the file once it is there (the
 * brief screen's share item, and its storage permission granted).
 */
class BriefDownloadCoroutine(private val fragment: WelmeRexFragment) {
    suspend operator fun invoke() {
        val context = fragment.requireContext()
        // The title uses the order's title, else its display number, else an empty argument.
        val order = fragment.viewModel.brief.value.data
        val title = fragment.getString(R.string.label_brief_downloading, order?.title ?: order?.displayNumber ?: "")
        // Without details or a URL, the method returns before anything is enqueued.
        val url = (fragment.viewModel.details.value.data as WelmeRex?)?.url ?: return
        val brief = Uri.parse(url)
        // The coroutine resumes only when the receiver resumes it; the same context registers the
        // receiver and unregisters it on cancellation.
        val share = suspendCancellableCoroutine<Intent> { continuation ->
            val downloadManager = ContextCompat.getSystemService(context, DownloadManager::class.java)!!
            // The saved file is named after the URL's last path segment.
            val id = downloadManager.enqueue(
                DownloadManager.Request(brief).setTitle(title)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, brief.lastPathSegment)
            )
            val receiver = DownloadCompleteReceiver(id, downloadManager, continuation)
            // Cancelling the caller unregisters the receiver, so it does not stay registered after
            // the wait ends.
            continuation.invokeOnCancellation { context.unregisterReceiver(receiver) }
            ContextCompat.registerReceiver(context, receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
        }
        // This runs only after the receiver has resumed the continuation with the share intent.
        fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.label_choose_app)))
    }
}
