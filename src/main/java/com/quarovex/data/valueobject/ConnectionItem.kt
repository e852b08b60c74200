/*
 * Name and brand pair that Gson fills, used as a connection's standard or merchant side.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class ConnectionItem(

    @SerializedName("name")
    private var name: String,

    @SerializedName("brand")
    private var brand: String
)
