/*
 * Turns a list of OrderItem into JSON text and back with one shared Gson instance; a null or empty
 * string reads back as an empty list.
 */
package com.quarovex.data.valueobject

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ItemsConverter {

    private val gson = Gson()

    fun toJson2(items: List<OrderItem>): String = gson.toJson(items)

    fun stringToItems(items: String?): List<OrderItem> {
        if (items.isNullOrEmpty()) return emptyList()
        // The TypeToken keeps the generic element type, so Gson builds OrderItem objects rather
        // than untyped maps.
        val listType = object : TypeToken<ArrayList<OrderItem>>() {}.type
        return gson.fromJson<List<OrderItem>>(items, listType)!!
    }
}
