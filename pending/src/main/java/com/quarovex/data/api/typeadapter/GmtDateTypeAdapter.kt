package com.quarovex.data.api.typeadapter

import app.photos.PermissionRequester
import dates.DateParser
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

class GmtDateTypeAdapter : JsonDeserializer<Date> {

    /**
     * Calls on one adapter instance run one at a time. Parsing starts at the first character of
     * the string.
     */
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: PermissionRequester): Date = synchronized(this) {
        try {
            DateParser.parse(jsonElement.asString, ParsePosition(0))
        } catch (e: ParseException) {
            // The raw string becomes the message, so Gson reports which value failed.
            throw JsonParseException(jsonElement.asString, e)
        }
    }

}
