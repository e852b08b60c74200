/*
 * Immutable set of six location flags, usable and present for each of GPS, network and BLE, that
 * can be written to a Parcel or rebuilt from an Intent extra. fromIntent reads a byte array extra,
 * unmarshals it into a Parcel and hands that Parcel to CREATOR. writeToParcel writes the flags in
 * a fixed order, and the reader must match that order.
 */
package app.location;

import common.EqualityHelper;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import parcel.BaseParcelable;
import parcel.ParcelableObject;

import safeparcel.ParcelWriter;

public final class LocationSettingsStates extends BaseParcelable {

    @NonNull
    public static final Parcelable.Creator<LocationSettingsStates> CREATOR = new com.huawei.location.lite.common.http.response.a_2(11);
    public final boolean gpsUsable;
    public final boolean networkUsable;
    public final boolean bleUsable;
    public final boolean gpsPresent;
    public final boolean networkPresent;
    public final boolean blePresent;

    public LocationSettingsStates(boolean gpsUsable, boolean networkUsable, boolean bleUsable, boolean gpsPresent, boolean networkPresent, boolean blePresent) {
        this.gpsUsable = gpsUsable;
        this.networkUsable = networkUsable;
        this.bleUsable = bleUsable;
        this.gpsPresent = gpsPresent;
        this.networkPresent = networkPresent;
        this.blePresent = blePresent;
    }

    /**
     * Returns null when the intent has no byte array under the settings states key, so callers
     * must handle a null result.
     */
    public static LocationSettingsStates fromIntent(Intent intent) {
        Parcelable.Creator<LocationSettingsStates> creator = LocationSettingsStates.CREATOR;
        byte[] bArr = intent.getByteArrayExtra("com.google.android.gms.location.LOCATION_SETTINGS_STATES");
        ParcelableObject parcelable;
        if (bArr == null) {
            parcelable = null;
        } else {
            EqualityHelper.checkNotNull(creator);
            Parcel obtain = Parcel.obtain();
            obtain.unmarshall(bArr, 0, bArr.length);
            // The position must go back to 0 because unmarshall leaves it at the end of the data,
            // and the creator would otherwise read nothing.
            obtain.setDataPosition(0);
            parcelable = creator.createFromParcel(obtain);
            // The Parcel goes back to the pool only after the object has been built from it.
            obtain.recycle();
        }
        return (LocationSettingsStates) parcelable;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int length = ParcelWriter.beginObject(20293, parcel);
        // Each flag is written as an int 1 or 0 under headers 1 to 6 in constructor order, so
        // reordering these calls changes the written layout.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(gpsUsable ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(networkUsable ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(bleUsable ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(gpsPresent ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(networkPresent ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(blePresent ? 1 : 0);
        ParcelWriter.finishObject(length, parcel);
    }
}
