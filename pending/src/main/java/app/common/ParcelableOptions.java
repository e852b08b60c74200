/*
 * Parcelable pair of an int and a boolean. Both fields drive equals and hashCode, and
 * writeToParcel writes them in a header-tagged layout through ParcelWriter. CREATOR, a
 * BaseBlockAdapter, is the Parcelable creator for reading instances back.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.helpers.EqualityHelper;
import app.parcel.ParcelableBase;
import app.writer.ParcelWriter;

import java.util.Arrays;

public final class ParcelableOptions extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableOptions> CREATOR = new BaseBlockAdapter(7);
    public int number;
    public boolean enabled;

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ParcelableOptions)) {
            return false;
        }
        ParcelableOptions other = (ParcelableOptions) o;
        int otherNumber = other.number;
        int ownNumber = number;
        // Numbers are compared first, and enabled is checked only when they match.
        if (ownNumber == otherNumber) {
            boolean otherEnabled = other.enabled;
            boolean ownEnabled = enabled;
            return EqualityHelper.equal(ownEnabled, otherEnabled);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same two fields that equals compares, boxing the int and boolean into the
        // array.
        return Arrays.hashCode(new Object[]{number, enabled});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int val;
        // The position returned here is later passed to finishObject, so every field write must
        // sit between these two calls.
        int start = ParcelWriter.beginObject(20293, parcel);
        int value = number;
        // Each value follows its own writeHeader call: 2 before number, 3 before enabled.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(value);
        // The boolean goes out as an int, so enabled=true writes 1 and false writes 0.
        if (enabled) {
            val = 1;
        } else {
            val = 0;
        }
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(val);
        ParcelWriter.finishObject(start, parcel);
    }
}
