/*
 * Holds a reminder type's id and name, filled by Gson or by the constructor, and flattened into
 * ContentValues with the deletion flag as 1 or 0.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.Syncable;

public class ReminderType implements Syncable {

    @SerializedName("id")
    private long realId;

    @SerializedName("name")
    private String name;

    @SerializedName("version")
    private Long version;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    /**
     * Leaves version null and isDeleted false; the JSON id lands in realId and is written as
     * real_id.
     */
    public ReminderType(long realId, String name) {
        this.realId = realId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getRealId() {
        return realId;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put("real_id", realId);
        cv.put("name", name);
        cv.put("is_deleted", isDeleted ? 1 : 0);
        cv.put("version", version);

        return cv;
    }
}
