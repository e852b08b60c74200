/*
 * Holds an order's eleven yes/no action flags as read from JSON. Order's actns_ prefix embeds them
 * into the orders row, giving columns such as actns_complete. Across a Parcel they travel as
 * eleven ints, one per flag in declaration order. writeToParcel writes them and the parcel
 * constructor called by CREATOR reads them back, so those two sequences must stay identical.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo

data class OrderActions(

    @SerializedName("complete")
    @ColumnInfo(name = "complete")
    val complete: Boolean,

    @SerializedName("confirm")
    @ColumnInfo(name = "confirm")
    val confirm: Boolean,

    @SerializedName("cancel")
    @ColumnInfo(name = "cancel")
    val cancel: Boolean,

    @SerializedName("change_store")
    @ColumnInfo(name = "change_store")
    val changeStore: Boolean,

    @SerializedName("repeat")
    @ColumnInfo(name = "repeat")
    val repeat: Boolean,

    @SerializedName("share_app")
    @ColumnInfo(name = "share_app")
    val shareApp: Boolean,

    @SerializedName("rate")
    @ColumnInfo(name = "rate")
    val rate: Boolean,

    @SerializedName("extend_wait")
    @ColumnInfo(name = "extend_wait")
    val extendWait: Boolean,

    @SerializedName("delete")
    @ColumnInfo(name = "delete")
    val delete: Boolean,

    @SerializedName("brief")
    @ColumnInfo(name = "brief")
    val brief: Boolean,

    @SerializedName("track")
    @ColumnInfo(name = "track")
    val track: Boolean

) : Parcelable {

    /**
     * Reads the flags in declaration order, and any nonzero int counts as true. Reordering these
     * reads against writeToParcel would silently swap flags, for example complete and confirm.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun toString(): String {
        return "OrderActions(" +
                "complete=$complete, " +
                "confirm=$confirm, " +
                "cancel=$cancel, " +
                "changeStore=$changeStore, " +
                "repeat=$repeat, " +
                "shareApp=$shareApp, " +
                "rate=$rate, " +
                "extendWait=$extendWait, " +
                "delete=$delete, " +
                "brief=$brief, " +
                "track=$track)"
    }

    /**
     * Writes 1 for true and 0 for false for each flag, in the order the parcel constructor reads
     * them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (complete) 1 else 0)
        dest.writeInt(if (confirm) 1 else 0)
        dest.writeInt(if (cancel) 1 else 0)
        dest.writeInt(if (changeStore) 1 else 0)
        dest.writeInt(if (repeat) 1 else 0)
        dest.writeInt(if (shareApp) 1 else 0)
        dest.writeInt(if (rate) 1 else 0)
        dest.writeInt(if (extendWait) 1 else 0)
        dest.writeInt(if (delete) 1 else 0)
        dest.writeInt(if (brief) 1 else 0)
        dest.writeInt(if (track) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR only delegates to the parcel constructor, so a change to the parcel layout belongs
     * there and in writeToParcel.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderActions> {
            override fun createFromParcel(parcel: Parcel): OrderActions {
                return OrderActions(parcel)
            }

            override fun newArray(size: Int): Array<OrderActions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
