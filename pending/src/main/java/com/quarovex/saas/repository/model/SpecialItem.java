/*
 * Link between a special and an item: Gson fills both ids from JSON, and toContentValues writes
 * them back under the same column names, one row per pair.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.ContentValuesEntity;

public class SpecialItem implements ContentValuesEntity {
    @SerializedName("special_id")
    private long specialId;

    @SerializedName("item_id")
    private long itemId;

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("special_id", specialId);
        values.put("item_id", itemId);
        return values;
    }
}
