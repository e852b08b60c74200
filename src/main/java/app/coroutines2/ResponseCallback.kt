package app.coroutines2

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * Resumes the chat's upload step with the upload URL that the file share answers
 * (`{"result": {"url": ...}}`), or with the failure.
 */
class ResponseCallback(private val continuation: CancellableContinuation<String>) : Callback {
    override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)

    override fun onResponse(call: Call, response: Response) = response.use {
        if (!it.isSuccessful) continuation.resumeWithException(IOException("HTTP ${it.code}"))
        else continuation.resume(JSONObject(it.body!!.string()).getJSONObject("result").getString("url"))
    }
}
