/*
 * Navigation arguments for a dialog details screen. They carry one item id, are read from a
 * Bundle, and are compared by that id alone.
 */
package app.dialog;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.nav.CommonUtils;

public final class DialogDetailsFragmentArgs implements NavArgs {
    public final long itemId;

    public DialogDetailsFragmentArgs(long itemId) {
        this.itemId = itemId;
    }

    /**
     * Throws IllegalArgumentException when the bundle lacks an item_id key, because the argument
     * has no default. CommonUtils decides whether the key is present.
     */
    public static final DialogDetailsFragmentArgs fromBundle(Bundle bundle) {
        if (CommonUtils.containsKeyWithLoader(bundle, "bundle", DialogDetailsFragmentArgs.class, "item_id")) {
            return new DialogDetailsFragmentArgs(bundle.getLong("item_id"));
        }
        throw new IllegalArgumentException("Required argument \"item_id\" is missing and does not have an android:defaultValue");
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DialogDetailsFragmentArgs)) {
            return false;
        }
        DialogDetailsFragmentArgs dialogDetailsFragmentArgs = (DialogDetailsFragmentArgs) o;
        return this.itemId == dialogDetailsFragmentArgs.itemId;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its two halves, as Long.hashCode does. For
        // (1L<<32)|1 the result is 0.
        long j = this.itemId;
        return ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        return "DialogDetailsFragmentArgs(itemId=" + this.itemId + ")";
    }
}
