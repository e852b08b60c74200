/*
 * Gson maps the JSON strings 1 to 4 to these four constants in order; other strings deserialize to
 * null.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;
import enumentries.EntryList;
import enumentries.EnumEntries;

public enum OrderType {
    @SerializedName("1")
    STORE,
    @SerializedName("2")
    STOCK,
    @SerializedName("3")
    PREORDER,
    @SerializedName("4")
    DISCOUNTED;

    private static final EntryList $ENTRIES = new EnumEntries<>(values());
}
