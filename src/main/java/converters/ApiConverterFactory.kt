package converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The API's Gson converters, by variant: 0 reads response bodies and writes request bodies as
 * JSON; 1 writes query, form and part values that are not strings (lists, maps, objects) as
 * JSON, so that they reach the request signing as JSON values.
 */
class ApiConverterFactory(private val gson: Gson, private val variant: Int) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        if (variant != 0) return null
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.read(gson.newJsonReader(it.charStream())) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        if (variant != 0) return null
        return Converter<Any?, RequestBody> { value -> gson.toJson(value, type).toRequestBody(JSON) }
    }

    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? {
        if (variant != 1 || type == String::class.java) return null
        return Converter<Any?, String> { value -> if (value is String) value else gson.toJson(value) }
    }

    private companion object {
        val JSON = "application/json; charset=UTF-8".toMediaType()
    }
}
