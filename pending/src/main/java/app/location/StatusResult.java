/*
 * Parcelable result that pairs a Status with LocationSettingsStates and exposes the Status through
 * StatusHolder. writeToParcel writes the status, then the settings, inside one framed object and
 * passes the caller's flags on to each nested write.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import api.StatusHolder;

import com.google.android.gms.common.api.Status;

import parcel.BaseParcelable;

import safeparcel.ParcelWriter;

public final class StatusResult extends BaseParcelable implements StatusHolder {

    @NonNull
    public static final Parcelable.Creator<StatusResult> CREATOR = new com.huawei.location.lite.common.http.response.a_2(10);
    public final LocationSettingsStates locationSettings;
    public final Status status;

    public StatusResult(Status status, LocationSettingsStates locationSettingsStates) {
        this.status = status;
        this.locationSettings = locationSettingsStates;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int length = ParcelWriter.beginObject(20293, parcel);
        // Ids 1 and 2 fix the order the reader expects. The settings object frames itself through
        // its own writeToParcel.
        ParcelWriter.writeParcelable(parcel, 1, this.status, i);
        ParcelWriter.writeParcelable(parcel, 2, this.locationSettings, i);
        ParcelWriter.finishObject(length, parcel);
    }
}
