/*
 * Holds one property value of an item, read by Gson from JSON or built with a key and a new-screen
 * flag, and flattened into ContentValues for storage. For diffing, values match by id and never
 * report equal contents.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.Syncable;
import com.quarovex.saas.ui.adapters.DiffItem;

public class PropertyValue implements DiffItem<PropertyValue>, Syncable {

    public final static String VALUE_YES = "да";

    public final static String VALUE_NO = "нет";

    public final static String KEY_NO_RECIPE = "без рецепта";

    public final static String KEY_DRUG_FORM = "форма выпуска";

    @SerializedName("id")
    private long id;

    @SerializedName("prop_id")
    private long propId;

    @SerializedName("item_id")
    private long itemId;

    @SerializedName("value")
    private String value;

    @SerializedName("version")
    private Long version;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    /**
     * Has no JSON name annotation and is not written by toContentValues; the constructor, or Gson
     * under the field name, sets it.
     */
    private String key;

    private boolean isNewScreen;

    /**
     * Leaves propId and itemId at 0 and isDeleted false.
     */
    public PropertyValue(long id, String value, Long version, String key, boolean isNewScreen) {
        this.id = id;
        this.value = value;
        this.version = version;
        this.key = key;
        this.isNewScreen = isNewScreen;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    public boolean isNewScreen() {
        return isNewScreen;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put("real_id", id);
        cv.put("prop_id", propId);
        cv.put("item_id", itemId);
        cv.put("value", value);
        cv.put("is_deleted", isDeleted ? 1 : 0);
        cv.put("version", version);

        return cv;
    }

    @Override
    public boolean areItemsTheSame(PropertyValue other) {
        return id == other.id;
    }

    @Override
    public boolean areContentsTheSame(PropertyValue other) {
        // Returns false for every pair, so two values with the same id are never treated as having
        // equal contents.
        return false;
    }

    @Override
    public Object getPayload(PropertyValue other) {
        return null;
    }
}
