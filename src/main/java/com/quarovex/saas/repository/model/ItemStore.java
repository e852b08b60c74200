/*
 * Records one item's price and available count for a store and city, decoded by Gson and flattened
 * by toContentValues into a row for sync storage.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.Syncable;

public class ItemStore implements Syncable {
    @SerializedName("id")
    private long id;

    @SerializedName("item_id")
    private long itemId;

    @SerializedName("price")
    private double price;

    @SerializedName("available_count")
    private int availableCount;

    @SerializedName("store_id")
    private long storeId;

    @SerializedName("city_id")
    private long cityId;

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
        // The server id is stored under real_id rather than id, isDeleted is written as 1 or 0,
        // and version is passed as is, null included.
        values.put("real_id", id);
        values.put("item_id", itemId);
        values.put("price", price);
        values.put("available_count", availableCount);
        values.put("store_id", storeId);
        values.put("city_id", cityId);
        values.put("is_deleted", isDeleted ? 1 : 0);
        values.put("version", version);
        return values;
    }
}
