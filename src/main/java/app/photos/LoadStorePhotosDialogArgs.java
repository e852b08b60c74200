/*
 * Holds the single store id passed to the photo loading dialog, read from a navigation Bundle,
 * with value equality on that id.
 */
package app.photos;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.nav.CommonUtils;

public final class LoadStorePhotosDialogArgs
    implements NavArgs {
    public final long storeId;

    public LoadStorePhotosDialogArgs(long storeId) {
        this.storeId = storeId;
    }

    public static final LoadStorePhotosDialogArgs fromBundle(Bundle bundle) {
        // A missing storeId key is rejected here, since Bundle.getLong would otherwise return 0
        // for an absent key.
        if (!CommonUtils.containsKeyWithLoader(bundle, "bundle", LoadStorePhotosDialogArgs.class, "storeId")) {
            throw new IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue");
        }
        long storeId = bundle.getLong("storeId");
        return new LoadStorePhotosDialogArgs(storeId);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LoadStorePhotosDialogArgs)) {
            return false;
        }
        LoadStorePhotosDialogArgs other = (LoadStorePhotosDialogArgs) object;
        // Only storeId takes part, so two args with the same id are equal.
        return this.storeId == other.storeId;
    }

    @Override
    public final int hashCode() {
        // Folds the high 32 bits into the low ones, matching Long.hashCode: storeId 0x100000005
        // gives 5 XOR 1 = 4.
        return (int) (this.storeId ^ this.storeId >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LoadStorePhotosDialogArgs(storeId=");
        stringBuilder.append(this.storeId);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
