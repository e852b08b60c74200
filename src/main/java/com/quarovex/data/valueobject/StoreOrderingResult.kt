/*
 * Gson-mapped, parcelable store order result that presents one order through the OrderingResult
 * interface. The order is built from its own id and items. The private JSON fields are read only
 * through the getters: status reads telegram_url, completion reads is_norecipe and description
 * reads link_url.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreOrderingResult(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("uuid") override val uuid: String,
    @field:SerializedName("items") private val items: ArrayList<SuccessfulOrderItem>,
    @field:SerializedName("is_norecipe") private val isNorecipe: Boolean,
    @field:SerializedName("link_url") private val shareText: String?,
    @field:SerializedName("telegram_url") private val telegramUrl: String?,

    @field:SerializedName("flocktory_offer") override val offer: Offer?
) : OrderingResult, Parcelable {

    /**
     * Always 1, matching the single-element list that getOrders builds.
     */
    override fun getTotalCount() = 1

    override fun getStatus() = telegramUrl

    override fun isCompleted() = isNorecipe

    override fun getOrders() = listOf(SuccessfulOrder(id, items))

    override fun getDescription() = shareText
}
