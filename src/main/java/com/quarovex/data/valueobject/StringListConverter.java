/*
 * Converts between a list of strings and its JSON text with one Gson instance. Null or empty input
 * yields null in both directions, so an empty list comes back as null, not as an empty list.
 */
package com.quarovex.data.valueobject;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public final class StringListConverter {
    private final Gson gson = new Gson();

    public final List<String> fromJson(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        Type type = new StringListConverter$stringToList$listType$1().getType();
        return this.gson.fromJson(json, type);
    }

    public final String toJson(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return this.gson.toJson(list);
    }
}
