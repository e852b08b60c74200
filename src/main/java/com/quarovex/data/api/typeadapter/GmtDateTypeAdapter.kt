/*
 * Gson deserializer that reads ISO 8601 date strings into Date with Gson's ISO8601Utils, parsing
 * from the start of the string.
 */
package com.quarovex.data.api.typeadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

class GmtDateTypeAdapter : JsonDeserializer<Date> {

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date = synchronized(this) {
        try {
            ISO8601Utils.parse(jsonElement.asString, ParsePosition(0))
        } catch (e: ParseException) {
            // A parse failure becomes a JsonParseException whose message is the raw string, with
            // the original exception as its cause.
            throw JsonParseException(jsonElement.asString, e)
        }
    }

}
