/*
 * Supplies the id, deletion flag, name, sort and version shared by types that extend it, with Gson
 * names for JSON and Room column annotations that apply in extending entity classes. Getters and
 * setters read and write the fields directly.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

public class BaseEntity {

    @SerializedName("id")
    @PrimaryKey
    private long id;

    @SerializedName("is_deleted")
    @ColumnInfo(name = "is_deleted")
    private boolean isDeleted;

    /**
     * Gson reads either a name or a title key into this field and writes it back as name.
     */
    @SerializedName(alternate = {"title"}, value = "name")
    private String name;

    @SerializedName("sort")
    private Integer sort;

    @SerializedName("version")
    private Long version;

    /**
     * Gson builds instances through this no-argument constructor, so keys absent from the JSON
     * keep the defaults: id 0, empty name, sort 0, version null.
     */
    public BaseEntity() {
        this(0);
    }

    // The argument is not used; every field gets its default value.
    public BaseEntity(int ignored) {
        this.id = 0L;
        this.name = "";
        this.isDeleted = false;
        this.version = null;
        this.sort = 0;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final boolean isDeleted() {
        return isDeleted;
    }

    public final void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public final Integer getSort() {
        return sort;
    }

    public final void setSort(Integer sort) {
        this.sort = sort;
    }

    public final Long getVersion() {
        return version;
    }

    public final void setVersion(Long version) {
        this.version = version;
    }
}
