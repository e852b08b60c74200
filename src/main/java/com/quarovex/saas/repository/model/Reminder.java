/*
 * Models a scheduled reminder with a name, an optional quantity and type, a start date, a duration
 * and a list of use times, decoded by Gson or built by either constructor and flattened into
 * ContentValues for storage. The shorter constructor delegates with a null previousTime.
 * getPreviousTime turns a null previousTime into the epoch, and toContentValues stores it as 0.
 * useTypeName is set separately and is never stored.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.Syncable;
import com.quarovex.saas.ui.adapters.DiffItem;

import java.util.Date;
import java.util.List;

public class Reminder implements Syncable, DiffItem<Reminder> {

    /**
     * Null when no real id exists yet; toContentValues then omits real_id entirely rather than
     * writing a null.
     */
    @SerializedName("id")
    @Nullable
    Long realId;

    @SerializedName("uuid")
    String uuid;

    @SerializedName("name")
    String name;

    @SerializedName("quantity")
    @Nullable
    String quantity;

    @SerializedName("type_id")
    @Nullable
    Long typeId;

    @SerializedName("duration")
    int duration;

    @SerializedName("use_time")
    List<Integer> useTime;

    @SerializedName("start_date")
    Date startDate;

    @SerializedName("previous_time")
    Date previousTime;

    @SerializedName("is_deleted")
    boolean isDeleted;

    @SerializedName("version")
    Long version;

    String useTypeName;

    public Reminder(@Nullable Long realId, @Nullable String uuid, @NonNull String name, @Nullable String quantity, @Nullable Long typeId, @NonNull Date startDate, int duration, List<Integer> useTime) {
        this(realId, uuid, name, quantity, typeId, startDate, null, duration, useTime);
    }

    public Reminder(@Nullable Long realId, @Nullable String uuid, @NonNull String name, @Nullable String quantity, @Nullable Long typeId, @NonNull Date startDate, Date previousTime, int duration, List<Integer> useTime) {
        this.realId = realId;
        this.uuid = uuid;
        this.name = name;
        this.quantity = quantity;
        this.typeId = typeId;
        this.startDate = startDate;
        this.previousTime = previousTime;
        this.duration = duration;
        this.useTime = useTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public Date getPreviousTime() {
        // Returns a new Date at epoch 0 instead of null, matching the 0 that toContentValues
        // writes for a missing time.
        if (previousTime == null) {
            return new Date(0);
        }

        return previousTime;
    }

    @Nullable
    public String getQuantity() {
        return quantity;
    }

    public Date getStartDate() {
        return startDate;
    }

    @Nullable
    public Long getTypeId() {
        return typeId;
    }

    public List<Integer> getUseTime() {
        return useTime;
    }

    public String getUseTypeName() {
        return useTypeName;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setUseTypeName(String useTypeName) {
        this.useTypeName = useTypeName;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        if (realId != null) {
            cv.put("real_id", realId);
        }

        cv.put("uuid", uuid);
        cv.put("name", name);
        cv.put("quantity", quantity);
        cv.put("type_id", typeId);
        cv.put("duration", duration);
        // Stored in whole seconds with the milliseconds truncated, so 90,500 ms becomes 90;
        // startDate must be non-null or this line throws.
        cv.put("start_date", startDate.getTime() / 1000);
        // A new Gson turns the list into a JSON array string, for example [8, 20] into "[8,20]"; a
        // null list becomes "null".
        cv.put("use_time", new Gson().toJson(useTime));
        // Unlike start_date, this is stored in milliseconds, with 0 for a missing time.
        cv.put("previous_time", previousTime != null ? previousTime.getTime() : 0);
        cv.put("is_deleted", isDeleted ? 1 : 0);
        cv.put("version", version);

        return cv;
    }

    @Override
    public boolean areItemsTheSame(Reminder other) {
        // Returns false for every pair, so no two reminders, not even one compared with itself,
        // are ever matched as the same item.
        return false;
    }

    @Override
    public boolean areContentsTheSame(Reminder other) {
        return false;
    }

    @Override
    public Object getPayload(Reminder other) {
        return null;
    }
}
