/*
 * Gson-read holder for a single delay value, 0 when the JSON has no delay key; equality compares
 * delay and hashCode returns it as is, so delay 7 hashes to 7.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;

public final class AppRating {

    @SerializedName("delay")
    private int delay;

    public final int getDelay() {
        return this.delay;
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof AppRating) && this.delay == ((AppRating) obj).delay;
    }

    public final int hashCode() {
        return this.delay;
    }

    public final String toString() {
        return "AppRating(delay=" + this.delay + ")";
    }
}
