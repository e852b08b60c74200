/*
 * Pairs an item id with the id of one related item, both mapped by Gson from item_id and
 * related_item_id and fixed once constructed.
 */
package com.quarovex.saas.repository.model;

import com.google.gson.annotations.SerializedName;

public class ItemRelated {

    @SerializedName("item_id")
    private long itemId;

    @SerializedName("related_item_id")
    private long relatedItemId;

    public ItemRelated(long itemId, long relatedItemId) {
        this.itemId = itemId;
        this.relatedItemId = relatedItemId;
    }
    public long getItemId() {
        return itemId;
    }

    public long getRelatedItemId() {
        return relatedItemId;
    }
}
