package app.coroutines2

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Resumes a request that answers nothing to read (kind 4: a chat message sent to the operator)
 * once the server accepted it, or with the failure.
 */
class LocationResultCallback(private val continuation: CancellableContinuation<Unit>, private val kind: Int) : Callback {
    override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)

    override fun onResponse(call: Call, response: Response) = response.use {
        if (it.isSuccessful) continuation.resume(Unit)
        else continuation.resumeWithException(IOException("HTTP ${it.code}"))
    }
}
