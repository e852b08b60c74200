/*
 * Gson maps the JSON strings 1 and 2 to TEXT and BULLET; other strings read as null.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;
import enumentries.EntryList;
import enumentries.EnumEntries;

public enum WhatIfBlockType {
    @SerializedName("1")
    TEXT,
    @SerializedName("2")
    BULLET;

    private static final EntryList $ENTRIES = new EnumEntries<>(values());
}
