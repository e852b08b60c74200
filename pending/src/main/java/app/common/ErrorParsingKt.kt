package app.common

import com.quarovex.data.api.base.ApiError
import java.io.InputStreamReader

/**
 * Returns null unless this is an E9.p_2 with status 500 or above and a body.
 */
public fun Throwable.parseApiError(): ApiError? {
    if (this is E9.p_2) {
        var exception: E9.p_2 = this;
        var code = exception.a;
        var bodyException = exception.b;
        if (code >= 500) {
            var body = bodyException?.c;
            if (body != null) {
                try {
                    // Read a copy of the buffered body so the original stays readable
                    var buf = body.c().d().clone();
                    var gson = com.google.gson.k_2();
                    var readerr = InputStreamReader(k9.f_2(buf, 0));
                    var jsonreader = I2.a_2(readerr);
                    var typetoken = H2.a_2<ApiError>(ApiError::class.java);
                    return gson.b(jsonreader, typetoken) as ApiError?;
                } catch (e: com.google.gson.o_2) {
                    return null;
                } catch (e: com.google.gson.s_2) {
                    return null;
                }
            }
        }
    }
    return null;
}
