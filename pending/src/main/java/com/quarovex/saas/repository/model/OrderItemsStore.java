/*
 * Gson holder for a JSON "items" array of item entries; the list is null until set or parsed.
 */
package com.quarovex.saas.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderItemsStore {
    @SerializedName("items")
    @Expose
    private List<OrderItemStore> items = null;

    public List<OrderItemStore> getItems() {
        return items;
    }

    public void setItems(List<OrderItemStore> items) {
        this.items = items;
    }
}
