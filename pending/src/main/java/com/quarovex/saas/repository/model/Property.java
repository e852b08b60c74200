/*
 * Describes one property definition decoded by Gson from JSON and turned into ContentValues, with
 * the new-screen flag and the deletion mark both stored as integers.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.Syncable;

public class Property implements Syncable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("key")
    private String key;

    @SerializedName("is_new_screen")
    private boolean isNewSreen;

    @SerializedName("version")
    private Long version;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        // Only Gson sets these fields, since the class has no setters and no constructor taking
        // them; id goes under real_id.
        cv.put("real_id", id);
        cv.put("name", name);
        cv.put("key", key);
        cv.put("is_new_screen", isNewSreen ? 1 : 0);
        cv.put("is_deleted", isDeleted ? 1 : 0);
        // A null version is put as a null value.
        cv.put("version", version);

        return cv;
    }
}
