/*
 * Gson maps the JSON strings 1, 2, 3 and 6 to these constants; 4, 5 or any other string reads as
 * null.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;
import enumentries.EntryList;
import enumentries.EnumEntries;

public enum SpecialBlockType {
    @SerializedName("1")
    HTML,
    @SerializedName("2")
    IMAGE,
    @SerializedName("3")
    VIDEO,
    @SerializedName("6")
    PRODUCTS;

    private static final EntryList $ENTRIES = new EnumEntries<>(values());
}
