package com.quarovex.data.valueobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The barcode an order is picked up with: its format ("type") and the text it encodes. */
@Parcelize
data class Barcode(
    @SerializedName("type") val type: String,
    @SerializedName("text") val text: String,
) : Parcelable
