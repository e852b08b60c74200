/*
 * Represents one entry of a medkit, keyed by its own uuid and linked to its medkit through
 * medkitUuid, and usable both in adapter diffing and in sync storage. Name and expiry date are
 * fixed at construction, while the deletion flag, version and read flag can change. markAsRemove
 * turns an entry into a soft delete, and toContentValues writes that state with the expiry stored
 * as whole seconds.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.Syncable;
import com.quarovex.saas.ui.adapters.DiffItem;

import java.util.Date;
import java.util.Objects;

public class MedkitItem implements Syncable, DiffItem<MedkitItem> {

    @SerializedName("name")
    private final String name;

    @SerializedName("expiration_date")
    @Nullable
    private final Date expirationDate;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    @SerializedName("id")
    private Long id;

    @SerializedName("version")
    @Nullable
    private Long version;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("medkit_uuid")
    private String medkitUuid;

    /**
     * Not annotated, but Gson still maps it by its field name; equals compares it, while
     * toContentValues does not store it.
     */
    private boolean hasRead;

    public MedkitItem(String uuid, String name, @Nullable Date expirationDate, @NonNull String medkitUuid) {
        this.uuid = uuid;
        this.name = name;
        this.expirationDate = expirationDate;
        this.medkitUuid = medkitUuid;
    }

    public MedkitItem(String uuid, String name, @Nullable Date expirationDate, @NonNull String medkitUuid, boolean isDeleted) {
        this(uuid, name, expirationDate, medkitUuid);
        this.isDeleted = isDeleted;
    }

    public void markAsRemove() {
        // Flags the entry as deleted and clears version, so the next toContentValues call writes a
        // null version and equals sees the entry as changed.
        isDeleted = true;
        version = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || MedkitItem.class != o.getClass()) {
            return false;
        }

        MedkitItem other = (MedkitItem) o;

        // Compares uuid, name, expiry, read flag, deletion and version, but not id or medkitUuid.
        return Objects.equals(this.uuid, other.uuid) &&
                            Objects.equals(this.name, other.name) &&
                            Objects.equals(this.expirationDate, other.expirationDate) &&
                            this.hasRead == other.hasRead &&
                            this.isDeleted == other.isDeleted &&
                            Objects.equals(this.version, other.version);
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public Date getExpirationDate() {
        return expirationDate;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    @Nullable
    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("real_id", id);
        values.put("name", name);
        values.put("uuid", uuid);
        values.put("medkit_uuid", medkitUuid);
        // Converts milliseconds to whole seconds by integer division, e.g. 90500 ms becomes 90; a
        // null date is stored as null.
        values.put("expiration_date", expirationDate != null ? expirationDate.getTime() / 1000 : null);
        values.put("is_deleted", isDeleted ? 1 : 0);
        values.put("version", version);
        return values;
    }

    @Override
    public boolean areItemsTheSame(MedkitItem newItem) {
        // Identity for diffing is the uuid, compared with Objects.equals, so two entries that both
        // lack a uuid match.
        return Objects.equals(this.uuid, newItem.uuid);
    }

    @Override
    public boolean areContentsTheSame(MedkitItem newItem) {
        return false;
    }

    @Nullable
    @Override
    public Object getPayload(MedkitItem newItem) {
        // No payload is supplied when an entry changes.
        return null;
    }

    public void setRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public String getMedkitUuid() {
        return medkitUuid;
    }
}
