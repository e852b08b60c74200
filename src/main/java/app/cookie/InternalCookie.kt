/*
 * Mirrors java.net.HttpCookie as a Kotlin data class, so a cookie can be held and compared as a
 * plain value and rebuilt when needed. The secondary constructor reads every attribute from an
 * HttpCookie, and toHttpCookie writes them back onto a new one, with each null flag or number
 * replaced by a fixed default.
 */
package app.cookie

import android.os.Build
import java.net.HttpCookie

internal data class InternalCookie(
    val comment: String?,
    val commentURL: String?,
    val discard: Boolean?,
    val domain: String,
    val maxAge: Long?,
    val name: String,
    val path: String?,
    val portlist: String?,
    val secure: Boolean?,
    val value: String,
    val version: Int?,
    var httpOnly: Boolean? = null
) {

    /**
     * httpOnly is copied from the HttpCookie only from API 24; on older releases it stays null and toHttpCookie writes false.
     */
    constructor(cookie: HttpCookie) : this(
        comment = cookie.comment,
        commentURL = cookie.commentURL,
        discard = cookie.discard,
        domain = cookie.domain,
        maxAge = cookie.maxAge,
        name = cookie.name,
        path = cookie.path,
        portlist = cookie.portlist,
        secure = cookie.secure,
        value = cookie.value,
        version = cookie.version,
        httpOnly = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) cookie.isHttpOnly else null
    )

    fun toHttpCookie(): HttpCookie {
        val httpCookie = HttpCookie(name, value)
        httpCookie.comment = comment
        httpCookie.commentURL = commentURL
        httpCookie.discard = discard ?: false
        httpCookie.domain = domain
        // A null maxAge becomes 0 rather than HttpCookie's own -1 default, so the rebuilt cookie
        // counts as already expired instead of lasting for the session.
        httpCookie.maxAge = maxAge ?: 0L
        httpCookie.path = path
        httpCookie.portlist = portlist
        httpCookie.secure = secure ?: false
        httpCookie.version = version ?: 0
        // The httpOnly setter is only called on API 24 and above; below that the rebuilt cookie
        // keeps HttpCookie's own default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            httpCookie.isHttpOnly = httpOnly ?: false
        }
        return httpCookie
    }
}
