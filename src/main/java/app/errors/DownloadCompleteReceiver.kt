/*
 * Completes a suspended wait for one DownloadManager download. When a broadcast carries this
 * receiver's downloadId, it queries that download's row and resumes the continuation with an
 * ACTION_SEND Intent holding the file's MIME type and URI. The class neither registers nor
 * unregisters itself.
 */
package app.errors

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DownloadCompleteReceiver(
    private val downloadId: Long,
    private val downloadManager: DownloadManager,
    private val continuation: CancellableContinuation<Intent>
) : BroadcastReceiver() {
    
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra yields -1, so broadcasts for other or unknown downloads fall through
        // untouched.
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (downloadId == id) {
            val query = DownloadManager.Query().apply { setFilterById(downloadId) }
            downloadManager.query(query).use {
                // Only a successful status resumes. Other statuses cancel the continuation.
                if (it.moveToFirst() &&
                    it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS)) ==
                    DownloadManager.STATUS_SUCCESSFUL
                ) {
                    val result = Intent(Intent.ACTION_SEND).apply {
                        type = downloadManager.getMimeTypeForDownloadedFile(downloadId)
                        putExtra(
                            Intent.EXTRA_STREAM,
                            downloadManager.getUriForDownloadedFile(downloadId)
                        )
                        // Assignment replaces any earlier flags with just the read grant the send
                        // target needs to open the URI.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    // Resuming an already completed continuation throws, so a repeated broadcast
                    // must be ignored here.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                } else if (continuation.isActive) {
                    continuation.cancel()
                }
            }
        }
    }
}
