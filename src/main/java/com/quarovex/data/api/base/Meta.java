package com.quarovex.data.api.base;

import com.google.gson.annotations.SerializedName;
import com.quarovex.data.valueobject.ItemsMeta;
import com.quarovex.data.valueobject.Warning;

import java.util.List;

/**
 * The "meta" object of a list response: paging cursors, warnings, and the item counters and
 * filters that BaseListResponseDeserializer reads from the same object into itemsMeta.
 */
public class Meta {
    @SerializedName("cursor_prev")
    private String cursorPrev;
    @SerializedName("cursor_next")
    private String cursorNext;
    @SerializedName("cursor_refresh")
    private String cursorRefresh;
    @SerializedName("warnings")
    private List<Warning> warnings;
    private ItemsMeta itemsMeta;

    public String prevCursor() {
        return cursorPrev;
    }

    public String nextCursor() {
        return cursorNext;
    }

    public String refreshCursor() {
        return cursorRefresh;
    }

    public List<Warning> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<Warning> warnings) {
        this.warnings = warnings;
    }

    public ItemsMeta getItemsMeta() {
        return itemsMeta;
    }

    public void setItemsMeta(ItemsMeta itemsMeta) {
        this.itemsMeta = itemsMeta;
    }
}
