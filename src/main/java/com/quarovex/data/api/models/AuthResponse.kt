package com.quarovex.data.api.models

import com.google.gson.annotations.SerializedName

/** Sign-in and sign-up reply: the session's auth token. */
class AuthResponse(@SerializedName("auth_token") val token: String)
