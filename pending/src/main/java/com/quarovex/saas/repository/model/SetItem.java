/*
 * Holds one entry of a set, read from JSON keys through Gson annotations, and turns it into
 * ContentValues for a database row. The JSON key descr is stored under the column description,
 * while the other three keys keep their names as columns.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.repository.db.model.ContentValuesSource;

public class SetItem implements ContentValuesSource {

    @SerializedName("set_id")
    private long setId;
    @SerializedName("item_id")
    private long itemId;
    @SerializedName("descr")
    private String description;
    @SerializedName("sort")
    private int sort;

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        values.put("set_id", setId);
        values.put("item_id", itemId);
        values.put("description", description);
        values.put("sort", sort);

        return values;
    }
}
