/*
 * Carries the single required long itemId navigation argument. fromBundle reads it from a Bundle,
 * and the class provides value equality, hashing and a readable string over that one field.
 */
package app.ordered.earlier;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.nav.CommonUtils;

public final class OrderedEarlierFragmentArgs implements NavArgs {
    public final long itemId;

    public OrderedEarlierFragmentArgs(long itemId) {
        this.itemId = itemId;
    }

    public static final OrderedEarlierFragmentArgs fromBundle(Bundle bundle) {
        // If CommonUtils.containsKeyWithLoader returns false, the method throws
        // IllegalArgumentException instead of falling back to getLong's default of 0.
        if (CommonUtils.containsKeyWithLoader(bundle, "bundle", OrderedEarlierFragmentArgs.class, "itemId")) {
            return new OrderedEarlierFragmentArgs(bundle.getLong("itemId"));
        }
        throw new IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderedEarlierFragmentArgs)) {
            return false;
        }
        return this.itemId == ((OrderedEarlierFragmentArgs) obj).itemId;
    }

    @Override
    public final int hashCode() {
        long value = this.itemId;
        // Folds the high 32 bits into the low ones as Long.hashCode does; for itemId 4294967296
        // (1L << 32) the result is 1.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OrderedEarlierFragmentArgs(itemId=");
        sb.append(this.itemId);
        sb.append(")");
        return sb.toString();
    }
}
