/*
 * Converts a StoreOfOrder to and from a JSON string with one Gson instance per converter; a null
 * string converts back to null without parsing.
 */
package com.quarovex.data.valueobject

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import java.lang.reflect.Type

class StoreConverter {

    private val gson = Gson()

    fun toJson(order: StoreOfOrder?): String {
        return gson.toJson(order)
    }

    fun stringToStore(order: String?): StoreOfOrder? {
        if (order == null) {
            return null
        }
        val listType: Type = object : TypeToken<StoreOfOrder?>() {}.type
        return gson.fromJson(order, listType)
    }
}
