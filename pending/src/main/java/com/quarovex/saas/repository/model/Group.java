/*
 * Holds a node of a group tree with parent, root, sort and code fields. Gson reads it from JSON
 * keys, toContentValues maps it into column values, and list diffing compares it. Identity is the
 * id alone: equals, hashCode and areItemsTheSame all compare only id, so the setters can change
 * every other field without affecting that identity.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.db.contract.Syncable;
import com.quarovex.saas.ui.adapters.DiffItem;

public class Group implements DiffItem<Group>, Syncable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("parent_id")
    private long parentId;

    @SerializedName("parent_code")
    private String parentCode;

    @SerializedName("root_id")
    private long rootId;

    @SerializedName("is_last")
    private boolean isLast;

    @SerializedName("sort")
    private int sort;

    @SerializedName("code")
    private String code;

    @SerializedName("is_main")
    private boolean isMain;

    public Group(long id, String name, long parentId, String parentCode, long rootId, boolean isLast, int sort, String code, boolean isMain) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.parentCode = parentCode;
        this.rootId = rootId;
        this.isLast = isLast;
        this.sort = sort;
        this.code = code;
        this.isMain = isMain;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Group.class != o.getClass()) return false;

        Group group = (Group) o;

        // Only id matters here, so two groups with the same id but different names are equal.
        return id == group.id;
    }

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public long getParentId() {
        return parentId;
    }

    public long getRootId() {
        return rootId;
    }

    public int getSort() {
        return sort;
    }


    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its halves; for id 0x100000002 the high half
        // 1 XOR the low half 2 gives 3, which keeps it consistent with equals using only id.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The server id goes into the real_id column, not into an id column.
        values.put("real_id", id);
        values.put("name", name);
        values.put("parent_id", parentId);
        values.put("parent_code", parentCode);
        values.put("root_id", rootId);
        // Booleans here are put as Boolean values, unlike the explicit 1/0 ints written by
        // FavoriteItem and ItemCity.
        values.put("is_last", isLast);
        values.put("sort", sort);
        values.put("code", code);
        values.put("is_main", isMain);
        return values;
    }

    @Override
    public String toString() {
        // String conversions of a group show just its name, or null if none is set.
        return name;
    }

    @Override
    public boolean areItemsTheSame(Group oldItem) {
        return id == oldItem.id;
    }

    @Override
    public boolean areContentsTheSame(Group oldItem) {
        // Returns true for every pair, so once the ids match the diff sees no content change even
        // if name or sort differ.
        return true;
    }

    @Override
    public Object getPayload(Group oldItem) {
        return null;
    }

    @Override
    public Long getVersion() {
        // Always null, because groups carry no version field.
        return null;
    }
}
