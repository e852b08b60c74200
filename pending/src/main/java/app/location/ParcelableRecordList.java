/*
 * Parcelable holding a list and two boolean flags, written as one framed object with the list
 * first and each flag as an int 1 or 0. The constructor keeps the list it is given rather than
 * copying it.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import parcel.BaseParcelable;

import safeparcel.ParcelWriter;

public final class ParcelableRecordList extends BaseParcelable {

    @NonNull
    public static final Parcelable.Creator<ParcelableRecordList> CREATOR = new com.huawei.location.lite.common.http.response.a_2(9);
    public final boolean firstFlag;
    public final List items;
    public final boolean secondFlag;

    public ParcelableRecordList(ArrayList items, boolean firstFlag, boolean secondFlag) {
        this.items = items;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int length = ParcelWriter.beginObject(20293, parcel);
        // The list is written under id 1 through an unmodifiable view, so writing cannot change
        // the stored list. A null list throws NullPointerException here.
        ParcelWriter.writeList(parcel, Collections.unmodifiableList(items), 1);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(firstFlag ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(secondFlag ? 1 : 0);
        ParcelWriter.finishObject(length, parcel);
    }
}
