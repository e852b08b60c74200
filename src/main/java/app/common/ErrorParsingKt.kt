package app.common

import com.quarovex.data.api.base.ApiError
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import java.io.InputStreamReader
import retrofit2.HttpException

/**
 * Returns null unless this is an HttpException with status 500 or above and a body.
 */
public fun Throwable.parseApiError(): ApiError? {
    if (this is HttpException) {
        var exception: HttpException = this;
        var code = exception.code();
        var response = exception.response();
        if (code >= 500) {
            var body = response?.errorBody();
            if (body != null) {
                try {
                    // Read a copy of the buffered body so the original stays readable
                    var buf = body.source().buffer.clone();
                    var gson = Gson();
                    var jsonreader = JsonReader(InputStreamReader(buf.inputStream()));
                    return gson.fromJson(jsonreader, TypeToken.get(ApiError::class.java));
                } catch (e: JsonIOException) {
                    return null;
                } catch (e: JsonSyntaxException) {
                    return null;
                }
            }
        }
    }
    return null;
}
