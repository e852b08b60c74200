/*
 * Holds the sharing URL that Gson parses from the sharing_url field.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class Sharing(
        @SerializedName("sharing_url") var sharingUrl: String
)
