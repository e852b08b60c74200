/*
 * Holds a list response as Gson decodes it: items come from list and the count from total, each
 * null when absent.
 */
package com.quarovex.saas.repository.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response<T> {

    @SerializedName("list")
    List<T> items;

    @SerializedName("total")
    Integer total;

    public List<T> getItems() {
        return items;
    }

    public Integer getTotal() {
        return total;
    }
}
