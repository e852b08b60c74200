package com.quarovex.data.valueobject

import com.google.gson.Gson
import H2.a_2

class CartOrderWarningConverter {

    private val gson = Gson()

    fun warningsToString(warnings: List<Warning>): String {
        return gson.toJson(warnings)
    }

    fun stringToWarnings(jsonString: String?): List<Warning>? {
        // Null or empty stored text gives null rather than an empty list; "[]" gives an empty
        // list.
        if (jsonString.isNullOrEmpty()) return null

        val type = object : a_2<ArrayList<Warning?>?>() {}.b()
        return gson.fromJson<List<Warning>?>(jsonString, type)
    }
}
