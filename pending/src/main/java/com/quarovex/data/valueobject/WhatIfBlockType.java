package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;
import common.EnumEntryHelper;
import enumentries.EntryList;

/**
 * Wire values are 1 for TEXT and 2 for BULLET.
 */
public enum WhatIfBlockType {
    @SerializedName("1")
    TEXT,
    @SerializedName("2")
    BULLET;

    private static final EntryList $ENTRIES = EnumEntryHelper.createEntries(values());
}
