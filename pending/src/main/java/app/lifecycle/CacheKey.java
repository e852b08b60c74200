/*
 * Key object whose equality and hash depend only on an int, so keys with equal values collapse to
 * one entry in hash-based collections.
 */
package app.lifecycle;

import app.equality.EqualityHelper;

import java.util.Arrays;

public final class CacheKey {
    public final int value;

    public CacheKey(int i) {
        this.value = i;
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof CacheKey) {
                CacheKey cacheKey = (CacheKey) obj;
                // The other key parts are always unset
                return this.value == cacheKey.value && EqualityHelper.areEqual(null, null) && EqualityHelper.areEqual(null, null);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the value together with fixed false and null slots, so keys with equal values
        // always hash alike.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.value), Boolean.FALSE, null, null});
    }
}
