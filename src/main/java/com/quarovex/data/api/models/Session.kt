package com.quarovex.data.api.models

import com.google.gson.annotations.SerializedName

/** A confirmation session (code sent by SMS or mail): its id and the seconds before a resend. */
class Session(@SerializedName("session") val id: String, @SerializedName("expire") val timeout: Int)
