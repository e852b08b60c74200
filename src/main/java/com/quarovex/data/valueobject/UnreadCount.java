/*
 * Gson-read holder of an unread count, 0 when absent; equality compares the count and hashCode
 * returns it directly, so a count of 3 hashes to 3.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;

public final class UnreadCount {

    @SerializedName("count")
    private int count;

    public final int getCount() {
        return this.count;
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UnreadCount) && this.count == ((UnreadCount) obj).count;
    }

    public final int hashCode() {
        return this.count;
    }

    public final String toString() {
        return "UnreadCount(count=" + this.count + ")";
    }
}
