/*
 * Intercepts network calls in one of three modes fixed at construction. Kind 0, and every kind
 * other than 1, rebuild the chain's RequestBuilder with extra headers and pass it on through
 * chain.proceed. Kind 1 never calls proceed. It turns the RequestBuilder into a request for the
 * HttpClient2 held by the chain's caller, executes it, reads the whole body into memory and
 * returns the bytes with the status code. Kind 1 therefore ends the chain, and headers from the
 * other kinds reach the server only if those kinds run before it.
 */
package app.http

import app.chain.ChainResponse
import app.interceptor.Dispatcher
import app.interceptor.Interceptor
import app.errors.ClientException
import app.errors.ErrorInfo
import app.errors.ServerException
import app.request.RequestBuilder
import app.builder.ComponentContainer
import app.location2.LocationAdapter
import app.logging.Logger
import app.device.DeviceInfo
import app.context.AppContext
import app.config.AppConfig
import app.httpclient.HttpClient2
import app.httpclient.HttpResponse
import app.httpclient.HttpUrl
import app.coroutines2.FileBody
import app.coroutines2.Request
import app.common.MediaTypes
import app.photos.PermissionRequester
import android.os.Build
import android.text.TextUtils
import com.huawei.hms.framework.common.ContextHolder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import app.bytes.RequestBody

/**
 * 按 kind 区分的请求拦截器：0 注入 token，1 重建请求并执行、读取响应体，其他值注入通用请求头
 */
class ApiInterceptor(val kind: Int) : Interceptor {
    override fun intercept(chain: Dispatcher): ChainResponse {
        when (kind) {
            0 -> {
                // Token 注入
                val original = chain.request as RequestBuilder?
                val token = AppConfig.get().token()
                // With no stored token the request is forwarded as is; otherwise a builder from
                // newBuilder() gets the expireTime header, as a string, and the token header, and
                // is then built.
                val request = if (token != null) {
                    val newBuilder = original!!.newBuilder()
                    newBuilder.header("expireTime", token.expireTime().toString())
                    newBuilder.header("token", token.token())
                    newBuilder.build()
                } else {
                    original
                }
                return chain.proceed(request)
            }

            1 -> {
                // 重建请求并执行，读取响应体与响应头
                System.currentTimeMillis()
                // The caller must be a PermissionRequester, because its client runs the call
                // below; any other type fails this cast with ClassCastException.
                val reporter = chain.caller as PermissionRequester
                val builder = chain.request as RequestBuilder?
                val newBuilder = ComponentContainer()

                val newRequest: Request? = builder?.let { requestBuilder ->
                    val mediaType = requestBuilder.contentType
                    val trace = requestBuilder.toString()

                    var body: FileBody? = null
                    val method = requestBuilder.method
                    // Only POST requests carry a body, and other methods are set with a null body;
                    // an empty content type falls back to application/json; charset=utf-8.
                    if (TextUtils.equals("POST", method)) {
                        val parsedMediaType =
                            if (!TextUtils.isEmpty(mediaType)) MediaTypes.parse(mediaType)
                            else MediaTypes.parse("application/json; charset=utf-8")
                        val body1 = requestBuilder.body
                        // copyOf with the full size gives the new body its own array holding the
                        // same bytes, so later writes to requestBuilder.body do not reach it.
                        body = FileBody(parsedMediaType, RequestBody(body1.copyOf(body1.size)))
                    }

                    // An IllegalArgumentException from setting the URL or method is rethrown as a
                    // ClientException whose code and errorMessage are taken from
                    // ErrorInfo.of(10309).
                    try {
                        newBuilder.setUrl(requestBuilder.url())
                        newBuilder.setMethod(method, body)
                    } catch (e: IllegalArgumentException) {
                        val info = ErrorInfo.of(10309)
                        throw ClientException(info).apply {
                            code = info.code.toString(); errorMessage = info.message
                        }
                    }

                    val headers = requestBuilder.headers.map
                    if (headers != null) {
                        val set = headers.entries
                        for (entry in set) {
                            // Only headers with a non-empty value are copied, e.g. {a=1, b=""}
                            // yields header a alone.
                            if (!TextUtils.isEmpty(entry.value as CharSequence?)) {
                                newBuilder.addHeader(entry.key as String?, entry.value as String?)
                            }
                        }
                    }
                    newBuilder.build()
                }

                val hcm = reporter.client as HttpClient2
                val call = hcm.newCall(newRequest)
                val abstractResponse: HttpResponse = call.execute()

                // A response without a body is reported as a ServerException built from
                // ErrorInfo.of(10307), before any headers are read.
                val responseBody = abstractResponse.body ?: run {
                    val errorInfo = ErrorInfo.of(10307)
                    throw ServerException(errorInfo)
                }

                var defaultPackage = ""
                val headers = abstractResponse.headers

                val headerMap = HashMap<String, String>()
                // Header names go through a case-insensitive set, so Content-Type and content-type
                // count once; the map then keeps only the last value listed for each name, e.g.
                // values [x, y] store y.
                val headerSet = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
                val size = headers.size()
                for (i in 0 until size) {
                    headerSet.add(headers.name(i))
                }
                for (key in Collections.unmodifiableSet(headerSet)) {
                    val headerValues = headers.values(key)
                    if (headerValues.isEmpty()) continue
                    for (value in headerValues) {
                        headerMap[key] = value
                    }
                }

                responseBody.contentLength()
                val inputStream = responseBody.source().inputStream()
                val output = ByteArrayOutputStream()
                var readByte = 0
                // maxSize is 16777216 bytes, which is 16 MiB. The check uses the count written
                // before the current chunk. With full 4096-byte reads, 4097 chunks (16781312
                // bytes) are buffered and the next read throws.
                val maxSize = 16777216L
                val buffers = ByteArray(4096)
                var reader = 0L

                var isReadOver: ByteArray = ByteArray(0)
                try {
                    // The package name is read before the loop so the size check can exempt one
                    // package; without an application context defaultPackage stays empty and the
                    // limit applies.
                    if (ContextHolder.getAppContext() != null) {
                        defaultPackage = ContextHolder.getAppContext().packageName
                    }
                    while (-1 != inputStream.read(buffers).also { readByte = it }) {
                        // 超过上限时仅允许运动健康应用继续读取
                        if (reader > maxSize) {
                            if ("com.huawei.health" != defaultPackage) throw IOException("input data too large for byte.")
                        }
                        output.write(buffers, 0, readByte)
                        reader += readByte.toLong()
                    }
                    isReadOver = output.toByteArray()
                    output.close()
                } catch (e: IOException) {
                    // On a read failure, including the size limit, the body is closed and the
                    // exception rethrown; on success it is closed once reading ends.
                    responseBody.close()
                    throw e
                }
                responseBody.close()

                // The buffered bytes go back as the payload of a LocationAdapter, paired with the
                // HTTP status code in the returned ChainResponse.
                val codeLocationAdapter = LocationAdapter(8, false)
                codeLocationAdapter.payload = isReadOver

                val traceId = UUID.randomUUID().toString()
                val preTimeHeader = HashMap<String, String>(16)
                preTimeHeader["X-Request-ID"] = if (TextUtils.isEmpty(traceId)) UUID.randomUUID().toString() else traceId
                preTimeHeader["Content-Type"] = "application/json"
                preTimeHeader.putAll(headerMap)
                val statusCode = abstractResponse.code
                val url = (abstractResponse.request.url as HttpUrl).url

                System.currentTimeMillis()

                val chainResponse = ChainResponse()
                chainResponse.body = codeLocationAdapter
                chainResponse.code = statusCode
                return chainResponse
            }

            else -> {
                // 通用请求头注入
                val builder = (chain.request as RequestBuilder).newBuilder()

                val context = AppContext.get()
                val deviceType = DeviceInfo.typeOf(context).toString()
                // Each header below is set inside its own try, so a NullPointerException or
                // IllegalArgumentException only leaves that header out and the request still
                // proceeds.
                try {
                    builder.header("X-Device-Type", deviceType)
                } catch (e: NullPointerException) {
                } catch (e: IllegalArgumentException) {
                }

                // The phone model is cached in DeviceInfo.phoneModel under a lock on the
                // DeviceInfo class and filled from Build.MODEL only while empty, so concurrent
                // first calls read one value.
                val deviceName = synchronized(DeviceInfo::class.java) {
                    if (TextUtils.isEmpty(DeviceInfo.phoneModel)) {
                        DeviceInfo.phoneModel = Build.MODEL
                    }
                    DeviceInfo.phoneModel
                }
                try {
                    builder.header("X-PhoneModel", deviceName)
                } catch (e: NullPointerException) {
                } catch (e: IllegalArgumentException) {
                }

                AppConfig.get()
                val appId = AppConfig.appId()
                try {
                    builder.header("appid", appId)
                } catch (e: NullPointerException) {
                } catch (e: IllegalArgumentException) {
                }

                // Any User-Agent already present is removed from the header map before the rebuilt
                // value is set.
                val headers = builder.headers
                if (headers != null && !TextUtils.isEmpty("User-Agent")) {
                    headers.map.remove("User-Agent")
                }
                val property = System.getProperty("http.agent")
                // A missing or empty http.agent property gives an empty User-Agent.
                val userAgent = if (TextUtils.isEmpty(property)) {
                    ""
                } else {
                    // 非可打印 ASCII 字符转成 \\uXXXX
                    val stringBuilder = StringBuilder()
                    val length = property.length
                    for (i in 0 until length) {
                        val charAt = property[i]
                        if (charAt > '\u001f' && charAt < '\u007f') {
                            stringBuilder.append(charAt)
                        } else {
                            stringBuilder.append(String.format("\\u%04x", charAt.code))
                        }
                    }
                    stringBuilder.toString()
                }
                try {
                    builder.header("User-Agent", userAgent)
                } catch (e: NullPointerException) {
                } catch (e: IllegalArgumentException) {
                }

                Logger.d("CommonHeadsInterceptor", "clientLiteSDKVersion:20700300")
                val version = 20700300.toString()
                if (!TextUtils.isEmpty("clientLiteSDKVersion") && !TextUtils.isEmpty(version)) {
                    // extras is created as a TreeMap on first use, then clientLiteSDKVersion is
                    // written into it, replacing any earlier value.
                    if (builder.extras == null) {
                        builder.extras = TreeMap<String, String>()
                    }
                    builder.extras["clientLiteSDKVersion"] = version
                }

                // The rebuilt builder, not the chain's original request, continues down the chain.
                return chain.proceed(builder.build())
            }

        }
    }
}
