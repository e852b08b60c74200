/*
 * Order status: a name, a color string and two flags that say whether the status is final and
 * whether cancelling is allowed. Gson fills every field from JSON; Order builds one with the
 * package-private constructor. toContentValues gives a row keyed by "real_id", and equals doubles
 * as the DiffItem content check.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.database.model.Syncable;
import com.quarovex.saas.ui.adapters.DiffItem;

public class OrderStatus implements DiffItem<OrderStatus>, Syncable {
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("color")
    private String color;

    @SerializedName("is_over")
    private boolean isOver;

    @SerializedName("can_canceled")
    private boolean canCanceled;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    @SerializedName("version")
    private long version;


    /**
     * Used by Order for its nested status. id, isDeleted and version stay 0/false, so two statuses
     * built this way are equal whenever name, color and flags match.
     */
    OrderStatus(String name, String color, boolean isOver, boolean canCanceled) {
        this.name = name;
        this.color = color;
        this.canCanceled = canCanceled;
        this.isOver = isOver;

    }

    public boolean canCanceled() {
        return canCanceled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderStatus that = (OrderStatus) o;

        // Equality covers id, name, color and both flags; isDeleted and version are left out.
        if (id != that.id) return false;
        if (isOver != that.isOver) return false;
        if (canCanceled != that.canCanceled) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return color != null ? color.equals(that.color) : that.color == null;

    }

    public String getColor() {
        return color;
    }

    /**
     * Color.parseColor throws for a null or unrecognized color string; nothing here catches it.
     * Order builds a status only with a non-empty color, but the text may still fail to parse.
     */
    @ColorInt
    public int getColorInt() {
        return Color.parseColor(color);
    }

    public String getName() {
        return name;
    }

    @Override
    public Long getVersion() {
        // The primitive is boxed, so this never returns null; an unset version reads as 0.
        return version;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals with the usual multiply-by-31 scheme, folding
        // the long id by XOR of its halves.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (isOver ? 1 : 0);
        result = 31 * result + (canCanceled ? 1 : 0);
        return result;
    }

    public boolean isOver() {
        return isOver;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The server id goes under "real_id", the same column naming Order uses.
        values.put("real_id", id);
        values.put("name", name);
        values.put("color", color);
        values.put("is_over", isOver);
        values.put("can_canceled", canCanceled);
        values.put("is_deleted", isDeleted);
        values.put("version", version);
        return values;
    }

    @Override
    public boolean areItemsTheSame(OrderStatus other) {
        // Statuses are matched by server id.
        return this.id == other.id;
    }

    /**
     * Compares the fields covered by equals, so a matched status is redrawn when they change.
     */
    @Override
    public boolean areContentsTheSame(OrderStatus other) {
        return this.equals(other);
    }

    @Override
    public Object getPayload(OrderStatus other) {
        // No partial payload; a changed status is rebound in full.
        return null;
    }
}
