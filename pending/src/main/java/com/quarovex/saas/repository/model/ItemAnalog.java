/*
 * Links an item to one analog item as a pair of ids that Gson reads from JSON keys or the
 * constructor supplies. toContentValues writes both ids into the item_id and analog_item_id
 * columns.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.db.contract.ContentValuesEntity;

public class ItemAnalog implements ContentValuesEntity {

    @SerializedName("item_id")
    long itemId;

    @SerializedName("analog_item_id")
    long analogItemId;

    /**
     * Neither id is checked, so zero or repeated pairs pass through unchanged.
     */
    public ItemAnalog(long itemId, long analogItemId) {
        this.itemId = itemId;
        this.analogItemId = analogItemId;
    }

    public long getAnalogItemId() {
        return analogItemId;
    }

    public long getItemId() {
        return itemId;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("item_id", itemId);
        values.put("analog_item_id", analogItemId);

        return values;
    }
}
