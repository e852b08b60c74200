/*
 * Pairs an item id with one image URL. With no constructor or setters, its fields are filled
 * through their serialized names, and toContentValues writes them to the item_id and image_url
 * columns.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.db.contract.ContentValuesEntity;

public class ItemImage implements ContentValuesEntity {

    @SerializedName("item_id")
    private long itemId;

    @SerializedName("image_url")
    private String imageUrl;

    public long getItemId() {
        return itemId;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("item_id", itemId);
        values.put("image_url", imageUrl);
        return values;
    }
}
