/*
 * Pairs the closest and current City from JSON; either may stay null.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class GuessedCity(
        @SerializedName("closest")
        var closest: City? = null,
        @SerializedName("current")
        var current: City? = null
)
