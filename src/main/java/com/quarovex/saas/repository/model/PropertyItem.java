/*
 * Carries one property entry as key, name, value, sort order and a new-screen flag, filled by Gson
 * or the setters. For diffing, entries match by key and their contents match by value.
 */
package com.quarovex.saas.repository.model;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.ui.adapters.DiffItem;

public class PropertyItem implements DiffItem<PropertyItem> {

    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    /**
     * Boxed, so it is null when the JSON omits sort.
     */
    @SerializedName("sort")
    private Integer sort;

    @SerializedName("is_new_screen")
    private boolean isNewScreen;


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isNewScreen() {
        return isNewScreen;
    }

    public void setNewScreen(boolean newScreen) {
        isNewScreen = newScreen;
    }

    @Override
    public boolean areItemsTheSame(PropertyItem other) {
        // key must be non-null on this side or equals throws.
        return key.equals(other.key);
    }

    @Override
    public boolean areContentsTheSame(PropertyItem other) {
        // Only value is compared, so a changed name or sort alone counts as unchanged contents;
        // value must be non-null here.
        return value.equals(other.value);
    }

    @Override
    public Object getPayload(PropertyItem other) {
        return null;
    }
}
