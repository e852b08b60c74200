/*
 * Rewrites each outgoing request so its parameters travel as one JSON-like string named data,
 * signs that string with HMAC-SHA256, and adds the signature with fixed client headers, device
 * token, fingerprint and auth token. intercept picks a branch by method and body type, builds the
 * string with one of the extract helpers, and swaps it into the query or body, so the token is
 * computed over the same string placed in the request. After the chain proceeds, an unsuccessful
 * response is peeked and reported to ErrorReporter, and a 500 carrying a logout code calls
 * onLogoutAction. The suspend providers run inside runBlocking, which blocks the calling thread.
 */
package app.network.auth

import app.logging.ErrorReporter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.quarovex.data.api.base.ApiError
import com.quarovex.data.api.base.CHARSET
import com.quarovex.data.api.base.toHex
import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException

/**
 * Network request interceptor that adds authorization headers to every request
 */
class SigningInterceptor(
    private val authTokenProvider: () -> Any?,
    private val deviceTokenProvider: suspend () -> Any?,
    private val fingerprintProvider: suspend () -> Any?,
    private val onLogoutAction: suspend (String) -> Unit
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val method = request.method
        // Both start empty: a body-less non-GET request is signed over the empty string, and token
        // stays empty only if the Mac setup throws.
        var token = ""
        var data = ""

        // collect all query parameters into a single "data" JSON parameter
        if ("GET" == method) {
            // For ?page=2&q=abc this gives {"page":2,"q":abc}; with no query at all it gives {},
            // so a data parameter is still added.
            data = extractQueryParams(request.url)

            var url = request.url.newBuilder()
            // Every original parameter is removed so that data is the only one left.
            for (name in request.url.queryParameterNames) {
                url = url.removeAllQueryParameters(name)
            }
            if (data.isNotEmpty()) {
                url = url.addQueryParameter("data", data)
            }
            builder.url(url.build())
        } else if (request.body is FormBody) {
            data = extractFormParams(request.body as FormBody)

            if (data.isNotEmpty()) {
                // The original fields are replaced by a single field named data.
                builder.method(method, FormBody.Builder().add("data", data).build())
            }
        } else if (request.body is MultipartBody) {
            // result.second holds the parts that were not folded into data; they are re-added
            // after it, and the rebuilt body is always of type FORM.
            val result = extractMultipartParams(request.body as MultipartBody)
            data = result.first
            val newBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
            if (data.isNotEmpty()) {
                newBody.addFormDataPart("data", data)
            }
            for (partString in result.second) {
                newBody.addPart(partString)
            }
            builder.method(method, newBody.build())
        } else if (request.body != null) {
            // The raw body text, such as a JSON payload, becomes the value of a form field, so the
            // outgoing content type becomes form-urlencoded.
            data = extractCustomParams(request.body!!)

            if (data.isNotEmpty()) {
                builder.method(method, FormBody.Builder().add("data", data).build())
            }
        }

        /** Hmac secret*/
        val tokenKey = "YOUR_HMAC_SECRET"

        try {
            // Only these two exceptions are caught; in both cases token keeps its empty value and
            // the header is sent empty.
            val sha256HMAC = Mac.getInstance("HmacSHA256")
            val secretKey = SecretKeySpec(tokenKey.toByteArray(CHARSET), "HmacSHA256")
            sha256HMAC.init(secretKey)
            token = sha256HMAC.doFinal(data.toByteArray(CHARSET)).toHex()
            token = token.uppercase()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }

        builder.header("platform", "2")
        builder.header("build", "4949")
        builder.header("stock", "true")
        builder.header("token", token)
        // Pass the raw offset, but convert it from milliseconds to seconds
        val offsetSeconds = (TimeZone.getDefault().rawOffset / 1000).toString()
        builder.header("timezone", offsetSeconds)

        runBlocking {
            // A null or empty fingerprint leaves the printerfing header out.
            val fingerprint = fingerprintProvider() as String?

            if (!fingerprint.isNullOrEmpty()) {
                builder.header("printerfing", fingerprint)
            }
        }

        runBlocking {
            // Unlike the fingerprint, the result is cast as non-null and the header is always set.
            val deviceToken = deviceTokenProvider() as String
            builder.header("Device-Token", deviceToken)
        }

        // An Auth-Token set by the caller is kept; the provider only fills a missing one, and a
        // null result adds none.
        if (request.header("Auth-Token") == null) {
            authTokenProvider()?.let { authToken ->
                builder.header("Auth-Token", authToken as String)
            }
        }

        /** Support for errors handler*/
        val appLogMessage = StringBuilder()
        // The URL logged is the original one, before the data rewrite.
        appLogMessage
            .append(method)
            .append(" ")
            .append(request.url)

        val responseModel: Response = chain.proceed(builder.build())

        if (!responseModel.isSuccessful) {
            val code = responseModel.code
            appLogMessage.append(" ").append(code)
            // peekBody copies the body without consuming it, so the caller can still read the
            // response.
            val responseBody = responseModel.peekBody(Long.MAX_VALUE)
            var response = ""

            if (responseBody.contentLength() != 0L) {
                response = responseBody.string()
                appLogMessage.append(" ").append(response)
                // Only 500 bodies are parsed as ApiError; malformed JSON yields null instead of
                // throwing.
                val responseError = if (code == 500) {
                    try {
                        Gson().fromJson(response, ApiError::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                } else {
                    null
                }

                if (responseError != null && (responseError.hasCode("logout") || responseError.hasCode("logout_user"))) {
                    runBlocking {
                        onLogoutAction(responseError.sessionToken()!!)
                    }
                }
            }

            // Every unsuccessful response is reported, even with an empty body, as method, URL,
            // code and body text if any.
            ErrorReporter.getInstance().report(Exception(appLogMessage.toString()))
        }

        return responseModel
    }

    // Builds {"name":value,...} from the query parameters (values are not quoted)
    private fun extractQueryParams(url: HttpUrl): String {
        val sb = StringBuilder("{")
        // With no parameters last is -1, the range is empty and the result is {}.
        val last = url.querySize - 1
        for (i in 0..last) {
            sb.append("\"")
            sb.append(url.queryParameterName(i))
            sb.append("\":")
            // A parameter without a value appends the text null.
            sb.append(url.queryParameterValue(i))
            if (i != last) {
                sb.append(",")
            }
        }
        return sb.append("}").toString()
    }

    // Builds {"name":value,...} from the decoded form fields (values are not quoted)
    private fun extractFormParams(body: FormBody): String {
        val sb = StringBuilder("{")
        // Same layout as the query case; zero fields give {}.
        val last = body.size - 1
        for (i in 0..last) {
            sb.append("\"")
            sb.append(body.name(i))
            sb.append("\":")
            sb.append(body.value(i))
            if (i != last) {
                sb.append(",")
            }
        }
        return sb.append("}").toString()
    }

    // Moves text and json parts into a JSON string; returns it with the parts that are left
    private fun extractMultipartParams(body: MultipartBody): Pair<String, List<MultipartBody.Part>> {
        // The copy lets parts be removed without touching the body's own list; what is left is
        // returned as the second value.
        val parts = ArrayList(body.parts)
        val params = HashMap<String, String>()
        val iterator = parts.iterator()
        while (iterator.hasNext()) {
            val part = iterator.next()
            val partBody = part.body
            val headers = part.headers
            val contentType = partBody.contentType()
            // A part is moved when its type is text or its subtype is json; parts of any other
            // type, or with no content type, stay.
            if ("text" != contentType?.type && "json" != contentType?.subtype) {
                continue
            }
            // A part without Content-Disposition ends the scan, leaving it and all later parts
            // unmoved.
            val disposition = headers!!["Content-Disposition"] ?: break
            // For form-data; name="title" the name is title, read up to the next quote.
            val start = disposition.indexOf("name=\"") + 6
            val name = disposition.substring(start, disposition.indexOf("\"", start))
            val buffer = Buffer()
            try {
                partBody.writeTo(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // a leading quote is dropped together with the last byte
            val value = if (!buffer.exhausted() && buffer[0L] == '"'.code.toByte()) {
                // For the 5 bytes "abc" with quotes, dropping the first byte leaves 4, and reading
                // size - 1 = 3 gives abc.
                buffer.readByte()
                buffer.readString(buffer.size - 1L, Charsets.UTF_8)
            } else {
                buffer.readUtf8()
            }
            // A repeated name overwrites the earlier value, and keys come out in HashMap order,
            // not part order.
            params[name] = value
            iterator.remove()
        }

        // When nothing was moved, data is empty, so no data part is added and the token covers the
        // empty string.
        val data = if (params.isNotEmpty()) {
            val sb = StringBuilder("{")
            val entries = params.entries.iterator()
            while (entries.hasNext()) {
                val entry = entries.next()
                sb.append("\"" + entry.key + "\":")
                try {
                    // JSON arrays are written as is, anything else as a quoted string
                    JSONArray(entry.value)
                    // A value of [1,2] is written raw; a value of 5 fails JSONArray parsing and is
                    // written as "5".
                    sb.append(entry.value)
                } catch (e: JSONException) {
                    sb.append("\"" + entry.value + "\"")
                }
                if (entries.hasNext()) {
                    sb.append(",")
                }
            }
            sb.append("}").toString()
        } else {
            ""
        }
        return Pair(data, parts)
    }

    // Reads the whole body as a string in its content type's charset (UTF-8 by default)
    private fun extractCustomParams(body: RequestBody): String {
        val buffer = Buffer()
        try {
            body.writeTo(buffer)
        } catch (e: IOException) {
            // After a write failure the partly filled buffer is still read.
            e.printStackTrace()
        }
        var charset: Charset? = Charset.forName("UTF-8")
        val contentType = body.contentType()
        if (contentType != null) {
            // charset(default) returns the declared charset, or UTF-8 when the content type names
            // none.
            charset = contentType.charset(charset)
        }
        return buffer.readString(charset!!)
    }
}
