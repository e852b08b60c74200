package com.quarovex.data.valueobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreOrderingResult(
    @field:E2.b("id") val id: Long,
    @field:E2.b("uuid") override val uuid: String,
    @field:E2.b("items") private val items: ArrayList<SuccessfulOrderItem>,
    @field:E2.b("is_norecipe") private val isNorecipe: Boolean,
    @field:E2.b("link_url") private val shareText: String?,
    @field:E2.b("telegram_url") private val telegramUrl: String?,

    @field:E2.b("flocktory_offer") override val offer: Offer?
) : OrderingResult, Parcelable {

    /**
     * A store order always reports one order, matching the single-element list that getOrders
     * builds.
     */
    override fun getTotalCount() = 1

    override fun getStatus() = telegramUrl

    override fun isCompleted() = isNorecipe

    /**
     * Wraps id and items into one SuccessfulOrder; a new list is built on every call.
     */
    override fun getOrders() = listOf(SuccessfulOrder(id, items))

    override fun getDescription() = shareText
}
