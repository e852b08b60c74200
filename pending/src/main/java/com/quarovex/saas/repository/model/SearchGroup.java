/*
 * Groups search results under a list name. Gson fills the name and item ids, then bind resolves
 * those ids against a map of loaded items to build the items list. equals and hashCode compare
 * that list, not the ids.
 */
package com.quarovex.saas.repository.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SearchGroup {

    @SerializedName("list_name")
    @Nullable
    private String name;

    @SerializedName("items_ids")
    @Nullable
    private List<Long> itemIds;

    /**
     * Null until bind, setItems or Gson sets it, so calling addItem first throws
     * NullPointerException.
     */
    private List<ItemOnline> items;

    public void addItem(ItemOnline itemOnline) {
        items.add(itemOnline);
    }

    public void bind(Map<Long, ItemOnline> mapItems) {
        items = new ArrayList<>();
        if (itemIds == null) return;
        // Keeps the order of itemIds, skips ids absent from the map, and adds an item twice if its
        // id repeats; null itemIds leaves the list empty.
        for (Long itemId : itemIds) {
            ItemOnline itemOnline = mapItems.get(itemId);
            if (itemOnline != null) {
                items.add(itemOnline);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SearchGroup.class != o.getClass()) return false;
        SearchGroup that = (SearchGroup) o;
        if (!Objects.equals(name, that.name)) return false;
        if (items == null && that.items == null) return true;
        if (items == null) return false;
        return items.equals(that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, items);
    }

    @Nullable
    public List<Long> getItemIds() {
        return itemIds;
    }

    public List<ItemOnline> getItems() {
        return items;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setItems(List<ItemOnline> items) {
        this.items = items;
    }
}
