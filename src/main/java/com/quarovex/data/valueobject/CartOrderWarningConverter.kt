package com.quarovex.data.valueobject

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CartOrderWarningConverter {

    private val gson = Gson()

    // No warnings are stored as NULL, which stringToWarnings reads back as null.
    fun warningsToString(warnings: List<Warning>?): String? {
        return warnings?.let { gson.toJson(it) }
    }

    fun stringToWarnings(jsonString: String?): List<Warning>? {
        // Null or empty stored text gives null rather than an empty list; "[]" gives an empty
        // list.
        if (jsonString.isNullOrEmpty()) return null

        val type = object : TypeToken<ArrayList<Warning?>?>() {}.type
        return gson.fromJson<List<Warning>?>(jsonString, type)
    }
}
