/*
 * Holds the orderId navigation argument for a fragment, read from a Bundle by fromBundle, with
 * equality and hashing over that one field.
 */
package app.welmerex;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class WelmeRexFragmentArgs implements NavArgs {
    public final long orderId;

    public WelmeRexFragmentArgs(long orderId) {
        this.orderId = orderId;
    }

    public static final WelmeRexFragmentArgs fromBundle(Bundle bundle) {
        // Sets the class loader before any read so the bundle can unparcel its contents.
        bundle.setClassLoader(WelmeRexFragmentArgs.class.getClassLoader());
        // The key has no default, so a missing orderId throws instead of silently reading 0.
        if (!bundle.containsKey("orderId")) {
            throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
        } else {
            long aLong = bundle.getLong("orderId");
            return new WelmeRexFragmentArgs(aLong);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WelmeRexFragmentArgs)) return false;
        WelmeRexFragmentArgs that = (WelmeRexFragmentArgs) other;
        return orderId == that.orderId;
    }

    @Override
    public final int hashCode() {
        long id = this.orderId;
        // Folds the 64-bit id into 32 bits by XORing its halves, the same as Long.hashCode; e.g.
        // (1L << 32) | 1 gives 0.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public final String toString() {
        return "WelmeRexFragmentArgs(orderId=" + orderId + ")";
    }
}
