/*
 * Decides whether a response may be cached from its status code, its expiration data and the flag
 * b of both the response's and the request's cache controls.
 */
package app.common

public fun isResponseCacheable(response: W8.I_2, request: E9.W_2): Boolean {
    var cacheresponse: W8.g?;
    var t: Boolean;
    var d = response.d;
    when (d) {
        200, 410, 414, 501, 203, 204, 308, 404, 405, 300, 301 -> {
        }
        // These codes are cacheable only with explicit expiration data
        307, 302 -> {
            // 307 and 302 are refused only when there is no Expires header and none of the three
            // checked cache control values is set; any one of them lets the response through.
            if (W8.I_2.b(response, "Expires") == null && response.a().c == -1 && !response.a().f && !response.a().e) {
                return false;
            }
        }
        else -> return false
    }
    // The result is true only when flag b is unset on the response's cache control and also on the
    // request's.
    if (!response.a().b) {
        // The parsed request cache control is kept in request.g, so later calls reuse it instead
        // of parsing request.c again.
        cacheresponse = request.g as W8.g?;
        if (cacheresponse == null) {
            cacheresponse = CacheControls.parse(request.c as W8.v_2);
            request.g = cacheresponse;
        }
        if (!cacheresponse.b) {
            t = true;
        } else {
            t = false;
        }
    } else {
        t = false;
    }
    return t;
}
