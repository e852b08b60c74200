/*
 * Carries the outcome of ordering a single item as an OrderingResult that Gson fills from JSON and
 * that Android can pass through a Parcel. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, because a Parcel stores no field names. CREATOR is the entry
 * point the platform uses to rebuild the object.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UniqueOrderingResult(
    @field:SerializedName("orders") val successfulOrders: List<SuccessfulOrder>,
    @field:SerializedName("is_norecipe") val isNorecipe: Boolean,
    @field:SerializedName("share_text") val shareText: String?,
    @field:SerializedName("telegram_url") val telegramUrl: String?,
    @field:SerializedName("flocktory_offer") override val offer: Offer?
) : OrderingResult, Parcelable {

    /**
     * Reads in the order writeToParcel wrote: first the order count N, then N orders, so a count
     * of 2 reads two SuccessfulOrder bodies. The last int is the presence flag for offer, and 0
     * leaves it null.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { SuccessfulOrder.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Offer.CREATOR.createFromParcel(parcel)
    )

    override val uuid: String
        get() = ""

    /**
     * Always returns one, however many successful orders the list holds.
     */
    override fun getTotalCount() = 1

    override fun getOrders() = successfulOrders

    override fun getDescription() = shareText

    override fun getStatus() = telegramUrl

    override fun isCompleted() = isNorecipe

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(successfulOrders.size)
        for (order in successfulOrders) {
            order.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isNorecipe) 1 else 0)
        parcel.writeString(shareText)
        parcel.writeString(telegramUrl)
        if (offer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offer.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<UniqueOrderingResult> {
            override fun createFromParcel(parcel: Parcel): UniqueOrderingResult {
                return UniqueOrderingResult(parcel)
            }

            override fun newArray(size: Int): Array<UniqueOrderingResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
