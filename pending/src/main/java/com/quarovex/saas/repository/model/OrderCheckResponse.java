/*
 * Response wrapper that Gson fills with the per-store results of an order check. It implements
 * Syncable but returns null for both version and row values, so it has nothing to store.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.database.model.Syncable;

import java.util.List;

public class OrderCheckResponse implements Syncable {

    @SerializedName("list")
    @Expose
    private List<OrderCheckStore> list = null;

    /**
     * @return The list
     */
    public List<OrderCheckStore> getList() {
        return list;
    }

    /**
     * @param list The list
     */
    public void setList(List<OrderCheckStore> list) {
        this.list = list;
    }

    @Override
    public Long getVersion() {
        // No version is carried by this response.
        return null;
    }

    @Override
    public ContentValues toContentValues() {
        // Returns null rather than an empty ContentValues, so any caller that writes Syncable rows
        // must skip null results.
        return null;
    }

}
