/*
 * Gson deserializer that turns a JSON object into a Single-, Double-, Triple- or
 * QuadrupleListResponse, choosing the class by how many type arguments the declared type has. Each
 * type argument is a class annotated with @JsonListElement, and its list is read from the first of
 * its name or alternates present in the object. Paging data is read from "meta", or from "search"
 * when "meta" is absent, into a Meta object. Zero or more than four type arguments throw.
 */
package com.quarovex.data.api.typeadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.quarovex.data.api.base.DoubleListResponse
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.Meta
import com.quarovex.data.api.base.QuadrupleListResponse
import com.quarovex.data.api.base.SingleListResponse
import com.quarovex.data.api.base.TripleListResponse
import com.quarovex.data.valueobject.ItemsMeta
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class BaseListResponseDeserializer : JsonDeserializer<Any> {

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): Any {
        val parameterizedType = type as ParameterizedType
        val listTypes = parameterizedType.actualTypeArguments
        // Slots start as empty lists, so a missing or null key, or a non-object input, still gives
        // an empty list at that index.
        val items: MutableList<Any> = MutableList(listTypes.size) { emptyList<Any>() }
        var meta = Meta()

        if (json is JsonObject) {
            val entries = json.asJsonObject.asMap()

            listTypes.forEachIndexed { index, it ->
                val annotation = (it as Class<*>).getAnnotation(JsonListElement::class.java) ?: throw IllegalArgumentException("Class not annotated with @JsonListElement")
                val names = arrayOf(annotation.name, *annotation.alternate)
                for (key in names) {
                    if (entries.containsKey(key)) {
                        if (entries[key] !is JsonNull) {
                            items[index] = context.deserialize(entries[key] as JsonArray, TypeToken.getParameterized(List::class.java, it).type)
                        }
                        // Unlike the element deserializer, the search stops at the first present
                        // key even when its value is null, which leaves the empty list.
                        break
                    }
                }
            }

            if (entries.containsKey("meta")) {
                if (entries["meta"] !is JsonNull) {
                    val metaJsonObject = entries["meta"]!!.asJsonObject
                    // The full Meta is parsed only when cursors or warnings are present
                    if (metaJsonObject.has("cursor_prev") ||
                        metaJsonObject.has("cursor_next") ||
                        metaJsonObject.has("cursor_refresh") ||
                        metaJsonObject.has("warnings")
                    ) {
                        meta = context.deserialize(metaJsonObject, Meta::class.java)
                    }
                    // Items metadata is read from the same "meta" object in both cases, onto
                    // either the default or the parsed Meta.
                    meta.setItemsMeta(context.deserialize(metaJsonObject, ItemsMeta::class.java))
                }
            } else if (entries.containsKey("search")) {
                // Only reached when there is no "meta" key at all; a null "meta" value skips both
                // branches.
                meta.setItemsMeta(context.deserialize(entries["search"] as JsonObject, ItemsMeta::class.java))
            }
        }

        return when (listTypes.size) {
            1 -> SingleListResponse(items[0] as List<Any>, meta)
            2 -> DoubleListResponse(items[0] as List<Any>, items[1] as List<Any>, meta)
            3 -> TripleListResponse(items[0] as List<Any>, items[1] as List<Any>, items[2] as List<Any>, meta)
            4 -> QuadrupleListResponse(items[0] as List<Any>, items[1] as List<Any>, items[2] as List<Any>, items[3] as List<Any>, meta)
            else -> throw IllegalArgumentException("Not implemented")
        }
    }
}
