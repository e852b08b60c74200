package com.quarovex.data.valueobject

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CartOrderWarningConverter {

    private val gson = Gson()

    fun warningsToString(warnings: List<Warning>): String {
        return gson.toJson(warnings)
    }

    fun stringToWarnings(jsonString: String?): List<Warning>? {
        // Null or empty stored text gives null rather than an empty list; "[]" gives an empty
        // list.
        if (jsonString.isNullOrEmpty()) return null

        val type = object : TypeToken<ArrayList<Warning?>?>() {}.type
        return gson.fromJson<List<Warning>?>(jsonString, type)
    }
}
