/*
 * Represents one item's favorite flag as a syncable row. Gson fills the fields from item_id,
 * is_deleted and version, the constructor builds a local one from a favorite boolean, and
 * toContentValues turns it into the column map for storage. Equality and hashing cover all three
 * fields, so two records for the same item with different versions are not equal.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.db.contract.Syncable;

public class FavoriteItem implements Syncable {

    @SerializedName("item_id")
    long itemId;

    @SerializedName("is_deleted")
    boolean isDeleted;

    @SerializedName("version")
    Long version;

    public FavoriteItem(long itemId, boolean isFavorite) {
        this.itemId = itemId;
        // The flag is stored inverted, so unfavoriting (false) yields is_deleted true; version
        // stays null because the constructor never sets it.
        isDeleted = !isFavorite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FavoriteItem.class != o.getClass()) return false;

        FavoriteItem that = (FavoriteItem) o;

        if (itemId != that.itemId) return false;
        if (isDeleted != that.isDeleted) return false;
        return version != null ? version.equals(that.version) : that.version == null;

    }

    @Override
    public int hashCode() {
        int result = (int) (itemId ^ (itemId >>> 32));
        result = 31 * result + (isDeleted ? 1 : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

    public long getItemId() {
        return itemId;
    }

    @Override
    public Long getVersion() {
        return version;
    }


    public boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("item_id", itemId);
        values.put("is_deleted", isDeleted ? 1 : 0);
        values.put("version", version);

        return values;
    }
}
