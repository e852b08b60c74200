/*
 * Converts a list of Auth to and from a JSON string with one shared Gson instance.
 */
package com.quarovex.data.valueobject

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AuthListConverter {
  private val gson = Gson()

  fun listToJson(list: List<Auth>): String = gson.toJson(list)

  fun stringToAuthList(json: String?): List<Auth> {
    // Null or empty input gives an empty list instead of reaching Gson.
    if (json.isNullOrEmpty()) return emptyList()
    val listType = object : TypeToken<ArrayList<Auth?>?>() {}.type
    return gson.fromJson(json, listType)!!
  }
}
