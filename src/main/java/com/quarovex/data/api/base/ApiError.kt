package com.quarovex.data.api.base

import com.google.gson.annotations.SerializedName

/**
 * The body of a failed call (HTTP 500): an error code the app reacts to ("logout", "skip_sms",
 * "stop", ...), a message to show, and for a logout the session token to drop.
 */
class ApiError(
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("session_token") private val session: String? = null,
) {
    fun hasCode(code: String) = this.code == code

    fun hasError(code: String) = hasCode(code)

    fun sessionToken() = session
}
