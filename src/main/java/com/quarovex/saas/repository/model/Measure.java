/*
 * Holds a named measure record decoded by Gson and turns it into a sync storage row, with the
 * server id under real_id, isDeleted as 1 or 0 and a version that may be null.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.Syncable;

public class Measure implements Syncable {
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    @SerializedName("version")
    private Long version;

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("real_id", id);
        values.put("name", name);
        values.put("is_deleted", isDeleted ? 1 : 0);
        values.put("version", version);
        return values;
    }
}
