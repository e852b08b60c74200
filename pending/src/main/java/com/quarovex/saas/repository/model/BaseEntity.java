/*
 * Common base for synced entities parsed by Gson: it holds id, name, deletion flag and version.
 * Identity and hashing depend on id alone. toContentValues writes the shared columns and then lets
 * each subclass add its own through putContentValues.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.SearchNearbyView.db.sync.Syncable;
import com.quarovex.saas.ui.adapters.DiffItem;

public abstract class BaseEntity<T extends DiffItem<T>> implements DiffItem<T>, Syncable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    @SerializedName("version")
    private Long version;

    public BaseEntity(long id, String name, Long version) {
        this.id = id;
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a Brand and another subclass with the same id
        // are never equal.
        if (o == null || getClass() != o.getClass()) return false;

        BaseEntity<?> that = (BaseEntity<?>) o;

        return id == that.id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, as Long.hashCode does; id 0x100000002 gives 1 XOR 2 =
        // 3.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("real_id", id);
        contentValues.put("name", name);
        // Stored as a Boolean. The constructor leaves isDeleted false, so it is true only when
        // Gson reads is_deleted from JSON.
        contentValues.put("is_deleted", this.isDeleted);
        contentValues.put("version", version);
        // Called after the shared keys, so a subclass can add columns or overwrite one of these.
        putContentValues(contentValues);
        return contentValues;
    }

    abstract void putContentValues(ContentValues contentValues);

    @Override
    public boolean areContentsTheSame(T newItem) {
        // Always false, so a diff treats every matched item as changed and rebinds it.
        return false;
    }
}
