/*
 * Represents a region that Gson can fill, that writes itself into ContentValues, and that
 * implements DiffItem against Special objects by comparing id and name. It extends a_2 with City
 * as its type argument. The super constructor gets the name, plus either a new empty list or null
 * depending on the constructor used.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import b.g.a.d.a_2;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.Syncable;
import com.quarovex.saas.ui.adapters.DiffItem;

import java.util.ArrayList;

public class Region extends a_2<City> implements DiffItem<Special>, Syncable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("version")
    private Long version;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    /**
     * Passes a new empty list to the super constructor, where the other constructor passes null;
     * id stays 0 and version null.
     */
    public Region(String name) {
        super(name, new ArrayList<>());
        this.name = name;
    }

    public Region(long id, String name, Long version) {
        super(name, null);
        this.id = id;
        this.name = name;
        this.version = version;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put("real_id", id);
        cv.put("name", name);
        cv.put("is_deleted", isDeleted);
        cv.put("version", version);

        return cv;
    }

    @Override
    public boolean areItemsTheSame(Special other) {
        // Matches by id only; a renamed region is still the same item, and areContentsTheSame is
        // what catches the name change.
        return id == other.getId();
    }

    @Override
    public boolean areContentsTheSame(Special other) {
        return name.equals(other.getName());
    }

    @Override
    public Object getPayload(Special other) {
        return null;
    }
}
