package com.quarovex.data.api.models

import com.google.gson.annotations.SerializedName

/** Reply to a confirmed code: the token that allows the next step (a new password). */
class ConfirmToken(@SerializedName("token") val token: String)
