package com.quarovex.data.valueobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Coordinates
 */
@Parcelize
data class Coordinates(
    /**
     * Latitude
     */
    @SerializedName(value = "latitude")
    val latitude: Double,

    /**
     * Longitude
     */
    @SerializedName(value = "longitude")
    val longitude: Double
) : Parcelable
