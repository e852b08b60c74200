/*
 * Link between a suggestion and an item: Gson fills both ids from JSON, and toContentValues writes
 * them back under the same column names, so each pair becomes one row.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.ContentValuesEntity;

public class SuggestionItem implements ContentValuesEntity {
    @SerializedName("suggestion_id")
    private long suggestionId;

    @SerializedName("item_id")
    private long itemId;

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("suggestion_id", suggestionId);
        values.put("item_id", itemId);
        return values;
    }
}
