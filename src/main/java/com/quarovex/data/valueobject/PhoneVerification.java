/*
 * Gson-read holder of the protek_verified flag, false when absent. Equality compares the flag, and
 * hashCode returns 1231 for true and 1237 for false, the same values as Boolean.hashCode.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;

public final class PhoneVerification {

    @SerializedName("protek_verified")
    private boolean protekVerified;

    public final boolean isProtekVerified() {
        return this.protekVerified;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PhoneVerification) && this.protekVerified == ((PhoneVerification) obj).protekVerified;
    }

    public final int hashCode() {
        return this.protekVerified ? 1231 : 1237;
    }

    public final String toString() {
        return "PhoneVerification(protekVerified=" + this.protekVerified + ")";
    }
}
