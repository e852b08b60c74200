/*
 * Runs one of three suspendable network actions, chosen by the constructor used: a chat message to
 * an operator with an optional uploaded attachment, a code confirmation through the session API,
 * or a special-details lookup that then gets a city code applied. Each constructor stores its
 * arguments in the same four untyped fields and sets kind, and execute casts them back according
 * to kind. OkHttp's callback calls are bridged into the coroutine with
 * suspendCancellableCoroutine, so each request completes before the next one starts.
 */
package app.checkout

import android.net.Uri
import app.common.observeUri
import app.common.toRequestBody
import app.coroutines2.LocationResultCallback
import app.coroutines2.ResponseCallback
import app.coroutines2.UploadCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import app.action.SuspendAction
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.SpecialDetailed
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject

class ApiTask : SuspendAction<Any?> {

    /**
     * These fields hold different types for each kind, so only the casts in the matching execute
     * branch hold; for example, source is a SessionRepository for kind 1 but a Uri for kind 0.
     */
    private val owner: Any?
    private val value: Any?
    private val source: Any?
    private val key: String?
    private val kind: Int

    /**
     * Sets kind 1, where key, value and owner become the three arguments of confirmProtekCode, in
     * that order.
     */
    constructor(
        source: SessionRepository,
        key: String,
        value: String,
        owner: String
    ) {
        this.source = source
        this.key = key
        this.value = value
        this.owner = owner
        this.kind = 1
    }

    constructor(
        source: Uri?,
        owner: AppServices,
        key: String?,
        value: String?
    ) {
        this.source = source
        this.owner = owner
        this.key = key
        this.value = value
        this.kind = 0
    }

    /**
     * Sets kind 2, which execute handles in its else branch.
     */
    constructor(
        source: Long?,
        key: String?,
        owner: FavoriteUpdater,
        value: City
    ) {
        this.source = source
        this.key = key
        this.owner = owner
        this.value = value
        this.kind = 2
    }

    override suspend fun execute(): Any? {
        return when (kind) {

            // Uploads the optional attachment, then sends the message to the operator chat
            0 -> {
                val uri = source as Uri?
                val utils = owner as AppServices
                val cmd = key as String?
                val body = value as String?
                val fileToken = uri?.let {
                    // This block runs only when a uri is given: it asks the service for an upload
                    // URL, then posts the file content there, and the resulting string becomes the
                    // attachment.
                    val file = JSONObject().put("fileName", "recipe_file.png").toString()
                    val type = "application/json; charset=utf-8".toMediaType()
                    val mediaType = file.toRequestBody(type)
                    val uploadUrl = suspendCancellableCoroutine<String> { cont ->
                        val request = Request.Builder().apply {
                            url("$chatHost/json/v1.0/fileshare/upload/getUploadUrl")
                            header("X-Token", "YOUR_UPLOAD_X_TOKEN")
                            header("Content-Type", "application/json")
                            method("POST", mediaType)
                        }.build()
                        val client = OkHttpClient()
                        client.newCall(request).enqueue(ResponseCallback(cont))
                    }
                    val resolver = utils.application.applicationContext.contentResolver
                    // The upload body comes from observeUri reading the uri through the app's
                    // content resolver.
                    val uploadMediaType = it.observeUri(resolver)
                    suspendCancellableCoroutine<String> { cont ->
                        val request = Request.Builder().apply {
                            url(uploadUrl)
                            header("X-Token", "YOUR_UPLOAD_X_TOKEN")
                            header("Content-Type", "application/json")
                            method("POST", uploadMediaType)
                        }.build()
                        val client = OkHttpClient()
                        client.newCall(request).enqueue(UploadCallback(cont))
                    }
                }
                // With cmd "42", body "hi" and no uri, this builds
                // {"client":{"id":"42"},"message":{"text":"hi"}}; with a uri, message also gets
                // "attachments":[token]. A null cmd or body leaves that key out, since org.json
                // drops a key put with null.
                val messageBody = JSONObject()
                messageBody.put("client", JSONObject().put("id", cmd))
                messageBody.put("message", JSONObject().put("text", body).also {
                    if (fileToken != null) {
                        it.put("attachments", JSONArray().put(fileToken))
                    }
                })
                val finalJson = messageBody.toString()
                val type = "application/json; charset=utf-8".toMediaType()
                val mediaType = finalJson.toRequestBody(type)
                suspendCancellableCoroutine<Unit> { cont ->
                    val request = Request.Builder().apply {
                        url("$chatHost/json/v1.0/chat/message/sendToOperator")
                        header("X-Token", "YOUR_CHAT_X_TOKEN")
                        header("Content-Type", "application/json")
                        method("POST", mediaType)
                    }.build()
                    val client = OkHttpClient()
                    // The branch's result is the Unit this final suspension resumes with.
                    client.newCall(request).enqueue(LocationResultCallback(cont, 4))
                }
            }

            1 -> {
                val session = source as SessionRepository
                val method = key as String
                val extra = value as String
                val input = owner as String
                // The API call's result is discarded, and the branch returns Unit.
                session.api.confirmProtekCode(method, extra, input)
                Unit
            }

            // Loads the special by id and/or code and applies the city to it
            else -> {
                val result = source as Long?
                val payload = owner as FavoriteUpdater
                val builder = LinkedHashMap<String, Any>()

                // A value of -1 marks an absent id, so source -1 with key "A1" gives the map
                // {code=A1}, and with neither value an empty map is sent.
                result?.takeIf { it != -1L }?.let {
                    builder.put("id", it)
                }

                key?.let {
                    builder.put("code", it)
                }

                // The cast throws ClassCastException if the service returns another type.
                val detailed = payload.apiService.fetchSpecialDetails(builder) as SpecialDetailed
                val city = value as City
                // The same detailed object, now carrying the city code, is returned.
                detailed.applyCityCode(city.code)
                detailed
            }
        }
    }

    /**
     * Because chatHost is a getter, the property is read on every request, so a change applies
     * from the next call on.
     */
    companion object {
        /** The chat service's host; the system property chat.api.url points runs at another one. */
        val chatHost: String get() = System.getProperty("chat.api.url", "https://lcab.talk-me.ru")
    }
}
