/*
 * Carries an item's price, discount and stock figures for one city, filled through the serialized
 * JSON names because it has no constructor or setters. Apart from getItemId and getVersion,
 * toContentValues is the only way its data leaves, mapping each field to a column of the same name
 * except the id.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.Syncable;

public class ItemCity implements Syncable {

    @SerializedName("id")
    private long id;

    @SerializedName("item_id")
    private long itemId;

    @SerializedName("price")
    private double price;

    @SerializedName("discount_price")
    private double discountPrice;

    @SerializedName("discount_percent")
    private double discountPercent;

    @SerializedName("available_count")
    private int availableCount;

    @SerializedName("city_id")
    private long cityId;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    @SerializedName("version")
    private Long version;

    @SerializedName("stores_quantity")
    private int storesQuantity;

    public long getItemId() {
        return itemId;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The record's own id is stored as real_id.
        values.put("real_id", id);
        values.put("item_id", itemId);
        values.put("price", price);
        values.put("discount_price", discountPrice);
        values.put("discount_percent", discountPercent);
        values.put("available_count", availableCount);
        values.put("city_id", cityId);
        // Deletion is written as 1 or 0; version is a boxed Long and may be null, in which case it
        // goes in as a null value.
        values.put("is_deleted", isDeleted ? 1 : 0);
        values.put("version", version);
        values.put("stores_quantity", storesQuantity);
        return values;
    }
}
