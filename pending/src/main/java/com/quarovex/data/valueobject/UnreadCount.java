package com.quarovex.data.valueobject;

import androidx.camera.camera2.internal.t_2;
import com.google.gson.annotations.SerializedName;

public final class UnreadCount {

    @SerializedName("count")
    private int count;

    public final int getCount() {
        return this.count;
    }

    /**
     * Equality and hash rest on count alone; the count is its own hash.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UnreadCount) && this.count == ((UnreadCount) obj).count;
    }

    public final int hashCode() {
        return this.count;
    }

    public final String toString() {
        return t_2.f(this.count, "UnreadCount(count=", ")");
    }
}
