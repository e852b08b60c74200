/*
 * Gson deserializer that builds a BaseElementResponse holding one object picked from a JSON object
 * by annotated key names. Each type argument of the declared type is a class with
 * @JsonObjectElement, and its name and alternates are tried in order. The first key present with a
 * non-null value is deserialized as that class. Non-object input or no match wraps null.
 */
package com.quarovex.data.api.typeadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.quarovex.data.api.base.BaseElementResponse
import com.quarovex.data.api.base.JsonObjectElement
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class BaseElementDeserializer : JsonDeserializer<Any> {

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): Any {
        val parameterizedType = type as ParameterizedType
        val elementTypes = parameterizedType.actualTypeArguments
        var element: Any? = null

        if (json is JsonObject) {
            val entries = json.asJsonObject.asMap()

            elementTypes.forEach {
                // Every type argument must be a plain Class carrying the annotation, otherwise the
                // cast fails or this throws.
                val annotation = (it as Class<*>).getAnnotation(JsonObjectElement::class.java) ?: throw IllegalArgumentException("Class not annotated with @JsonObjectElement")
                val names = arrayOf(annotation.name, *annotation.alternate)
                require(!names.contains("")) { "@JsonObjectElement annotation must contains \"name\" field" }
                // The first name present with a non-null value wins
                for (key in names) {
                    if (entries.containsKey(key)) {
                        if (entries[key] !is JsonNull) {
                            // When several type arguments match, a later one replaces the element
                            // found for an earlier one.
                            element = context.deserialize(entries[key] as JsonObject, it)
                            break
                        }
                    }
                }
            }
        }

        return BaseElementResponse(element)
    }

}
