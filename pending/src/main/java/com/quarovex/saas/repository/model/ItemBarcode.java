/*
 * Pairs an item id with one barcode string. With no constructor or setters, the fields get their
 * values only through the serialized names, and toContentValues copies both into the item_id and
 * barcode columns.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.db.contract.ContentValuesEntity;

public class ItemBarcode implements ContentValuesEntity {

    @SerializedName("item_id")
    private long itemId;

    @SerializedName("barcode")
    private String barcode;

    public long getItemId() {
        return itemId;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("item_id", itemId);
        values.put("barcode", barcode);
        return values;
    }
}
