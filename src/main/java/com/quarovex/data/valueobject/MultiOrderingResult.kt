/*
 * Carries the outcome of placing several orders at once: the requested count, successful orders,
 * optional warning, share text, link and offer, and a no-recipe flag. It exposes these through the
 * OrderingResult interface, where several accessors return fields with different names. It is
 * parceled with a layout that writeToParcel and CREATOR.createFromParcel must keep in step.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MultiOrderingResult(
    @SerializedName("requested_orders_count") private val requestedOrdersCount: Int,
    /**
     * Предупреждающее сообщение
     */
    @SerializedName("warning_text") private val warningText: String?,
    @SerializedName("is_norecipe") private val isNorecipe: Boolean,
    /**
     * Текст для шаринга
     */
    @SerializedName("share_text") private val shareText: String?,
    @SerializedName("telegram_url") private val telegramUrl: String?,
    @SerializedName("flocktory_offer") override val offer: Offer?,
    successfulOrders: ArrayList<SuccessfulOrder>
) : OrderingResult {

    /**
     * Gson fills this from the orders key; outside code reaches it only through getOrders.
     */
    @SerializedName("orders")
    private val successfulOrders: List<SuccessfulOrder> = successfulOrders

    /**
     * Reports the requested count, not the size of the successful list, so 3 requested with 2
     * succeeding gives 3.
     */
    override fun getTotalCount(): Int = requestedOrdersCount

    /**
     * getStatus, isCompleted and getDescription return telegramUrl, isNorecipe and shareText
     * respectively.
     */
    override fun getStatus(): String? = telegramUrl

    override fun isCompleted(): Boolean = isNorecipe

    override val uuid: String get() = ""

    override fun getOrders(): List<SuccessfulOrder> = successfulOrders

    override fun getDescription(): String? = shareText

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiOrderingResult) return false

        if (requestedOrdersCount != other.requestedOrdersCount) return false
        if (warningText != other.warningText) return false
        if (isNorecipe != other.isNorecipe) return false
        if (shareText != other.shareText) return false
        if (telegramUrl != other.telegramUrl) return false
        if (offer != other.offer) return false
        if (successfulOrders != other.successfulOrders) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the count itself; each nullable string and the offer add 0 when null.
        var result = requestedOrdersCount
        result = 31 * result + (warningText?.hashCode() ?: 0)
        result = 31 * result + isNorecipe.hashCode()
        result = 31 * result + (shareText?.hashCode() ?: 0)
        result = 31 * result + (telegramUrl?.hashCode() ?: 0)
        result = 31 * result + (offer?.hashCode() ?: 0)
        result = 31 * result + successfulOrders.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("MultiOrderingResult(requestedOrdersCount=")
        append(requestedOrdersCount)
        append(", warningText=")
        append(warningText)
        append(", isNorecipe=")
        append(isNorecipe)
        append(", shareText=")
        append(shareText)
        append(", telegramUrl=")
        append(telegramUrl)
        append(", offer=")
        append(offer)
        append(", successfulOrders=")
        append(successfulOrders)
        append(")")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(requestedOrdersCount)
        parcel.writeString(warningText)
        // The Boolean is stored as an int, 1 for true and 0 for false; reading treats any non-zero
        // value as true.
        parcel.writeInt(if (isNorecipe) 1 else 0)
        parcel.writeString(shareText)
        parcel.writeString(telegramUrl)
        // The offer goes behind a 0/1 presence flag, so a null offer writes nothing more; the
        // order list follows as its size and then each order.
        val offer = this.offer
        if (offer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offer.writeToParcel(parcel, flags)
        }
        parcel.writeInt(successfulOrders.size)
        for (order in successfulOrders) {
            order.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MultiOrderingResult> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; one shifted read would
         * misalign every later value.
         */
        override fun createFromParcel(parcel: Parcel): MultiOrderingResult {
            val requestedOrdersCount = parcel.readInt()
            val warningText = parcel.readString()
            val isNorecipe = parcel.readInt() != 0
            val shareText = parcel.readString()
            val telegramUrl = parcel.readString()
            val offer = if (parcel.readInt() == 0) null else Offer.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val successfulOrders = ArrayList<SuccessfulOrder>(size)
            for (i in 0 until size) {
                successfulOrders.add(SuccessfulOrder.CREATOR.createFromParcel(parcel))
            }
            return MultiOrderingResult(
                requestedOrdersCount,
                warningText,
                isNorecipe,
                shareText,
                telegramUrl,
                offer,
                successfulOrders
            )
        }

        override fun newArray(size: Int): Array<MultiOrderingResult?> = arrayOfNulls(size)
    }
}
