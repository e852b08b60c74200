/*
 * Holds one key/value setting, either filled by Gson from the annotated JSON fields or built from
 * a key and value, and flattened into ContentValues for storage.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.Syncable;

public class Parameter implements Syncable {


    @SerializedName("id")
    private long id;

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    @SerializedName("version")
    private Long version;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    /**
     * Sets only key and value, so id stays 0, version null and isDeleted false unless Gson fills
     * them.
     */
    public Parameter(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put("real_id", id);
        cv.put("key", key);
        cv.put("value", value);
        // Stores the flag as 1 or 0 rather than as a boolean.
        cv.put("is_deleted", isDeleted ? 1 : 0);
        cv.put("version", version);

        return cv;
    }
}
