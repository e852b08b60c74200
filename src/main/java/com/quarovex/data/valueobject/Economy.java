/*
 * Immutable pair of a benefit amount, read by Gson from the benefit key, and an isClients flag.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;

public final class Economy {

    @SerializedName("benefit")
    private final double economy;
    private final boolean isClients;

    public Economy(double economy, boolean isClients) {
        this.economy = economy;
        this.isClients = isClients;
    }

    public final double getEconomy() {
        return this.economy;
    }

    public final boolean isClients() {
        return this.isClients;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Economy)) {
            return false;
        }
        Economy economy = (Economy) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with hashCode.
        return Double.compare(this.economy, economy.economy) == 0 && this.isClients == economy.isClients;
    }

    public final int hashCode() {
        long bits = Double.doubleToLongBits(this.economy);
        // The double's bit pattern is folded to an int, multiplied by 31, plus 1231 for true or
        // 1237 for false; economy 0.0 with isClients true gives 0*31+1231 = 1231.
        return (((int) (bits ^ (bits >>> 32))) * 31) + (this.isClients ? 1231 : 1237);
    }

    public final String toString() {
        return "Economy(economy=" + this.economy + ", isClients=" + this.isClients + ")";
    }
}
