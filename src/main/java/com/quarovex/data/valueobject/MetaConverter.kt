/*
 * Serializes a Meta to JSON text with Gson and parses that text back into a Meta.
 */
package com.quarovex.data.valueobject

import com.google.gson.Gson
import com.quarovex.data.api.base.Meta

class MetaConverter {

    private val gson = Gson()

    fun toJson3(meta: Meta): String = gson.toJson(meta)

    fun fromJson2(value: String): Meta = gson.fromJson(value, Meta::class.java)
}
