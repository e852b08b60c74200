/*
 * Gson maps the JSON strings 1, 2 and 3 to these constants in order and reads any other string as
 * null.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;
import enumentries.EntryList;
import enumentries.EnumEntries;

public enum NearType {
    @SerializedName("1")
    USER,
    @SerializedName("2")
    COORDINATES,
    @SerializedName("3")
    SUGGEST;

    private static final EntryList $ENTRIES = new EnumEntries<>(values());
}
