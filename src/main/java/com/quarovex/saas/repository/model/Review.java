/*
 * Represents a review of an item, decoded by Gson or built from id, name, rating, message and
 * version, and flattened into ContentValues for storage. Identity rests on id alone, since equals,
 * hashCode and areItemsTheSame all use it. areContentsTheSame compares the name, rating and
 * message.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.sync.entity.Syncable;
import com.quarovex.saas.ui.adapters.DiffItem;

public class Review implements DiffItem<Review>, Syncable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("item_id")
    private long item_id;

    @SerializedName("rating")
    private double rating;

    @SerializedName("message")
    private String message;

    @SerializedName("date_created")
    private long dateCreated;

    @SerializedName("deviceToken")
    private String deviceToken;

    @SerializedName("version")
    private Long version;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    /**
     * Leaves item_id and dateCreated at 0, deviceToken null and isDeleted false.
     */
    public Review(long id, String name, double rating, String message, Long version) {
        this.id = id;
        this.name = name;
        this.rating = rating;
        this.message = message;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Review.class != o.getClass()) return false;
        Review review = (Review) o;
        // Compares id only, so two reviews with the same id but different text are equal.
        return id == review.id;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public double getRating() {
        return rating;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its two halves, keeping it consistent with
        // equals; for id 0x100000002 the halves 1 and 2 give 3.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put("real_id", id);
        cv.put("name", name);
        cv.put("item_id", item_id);
        cv.put("rating", rating);
        cv.put("message", message);
        cv.put("date_created", dateCreated);
        // The JSON key is deviceToken, but the column written is device_token.
        cv.put("device_token", deviceToken);
        cv.put("is_deleted", isDeleted);
        cv.put("version", version);

        return cv;
    }

    @Override
    public boolean areItemsTheSame(Review other) {
        // Matches by id, the same field that equals uses.
        return id == other.id;
    }

    /**
     * Compares the displayed fields, so a review matched by id is rebound when they change.
     */
    @Override
    public boolean areContentsTheSame(Review other) {
        return TextUtils.equals(name, other.name)
                && Double.compare(rating, other.rating) == 0
                && TextUtils.equals(message, other.message);
    }

    @Override
    public Object getPayload(Review other) {
        return null;
    }
}
