/*
 * Request body for checking which stores can fill a list of items in a city. It holds a city id
 * and the items; itemsToString turns the items into a JSON array string with a fresh Gson
 * instance.
 */
package com.quarovex.saas.repository.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderCheck {

    @SerializedName("city_id")
    private Integer cityId;
    @SerializedName("items")
    private List<OrderItemStore> items = null;

    /**
     * @return The cityId
     */
    @SerializedName("city_id")
    public Integer getCityId() {
        return cityId;
    }

    /**
     * @return The items
     */
    @SerializedName("items")
    public List<OrderItemStore> getItems() {
        return items;
    }

    /**
     * Serializes only the items list, not the city id. With items still null, Gson outputs the
     * text "null".
     */
    public String itemsToString() {
        return new Gson().toJson(items);
    }

    /**
     * @param cityId The city_id
     */
    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    /**
     * @param items The items
     */
    public void setItems(List<OrderItemStore> items) {
        this.items = items;
    }

}
