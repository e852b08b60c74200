/*
 * Link between a special and a city: Gson fills both ids from JSON, and toContentValues writes
 * them back under the same column names, one row per pair.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.ContentValuesEntity;

public class SpecialCity implements ContentValuesEntity {
    @SerializedName("special_id")
    private long specialId;

    @SerializedName("city_id")
    private long cityId;

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("special_id", specialId);
        values.put("city_id", cityId);
        return values;
    }
}
