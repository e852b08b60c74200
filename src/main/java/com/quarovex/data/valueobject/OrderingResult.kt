/*
 * Shared contract for checkout results: the created orders, the expected total count and a status,
 * plus a summary line built from those two counts.
 */
package com.quarovex.data.valueobject

import android.content.Context
import android.os.Parcelable
import com.quarovex.data.R as AppResources

/** Общий интерфейс для результатов оформления заказа */
interface OrderingResult : Parcelable {
    val uuid : String
    val offer : Offer?
    fun isCompleted(): Boolean
    fun getDescription(): String?
    fun getOrders(): List<SuccessfulOrder>
    fun getStatus(): String?
    fun getTotalCount(): Int

    /**
     * Shows the thanks title when every counted order was created; otherwise, for example with 2
     * of 5, the format string receives 2 and 5.
     */
    fun getSummary(context: Context) = if(getTotalCount() == getOrders().size)
        context.getString(AppResources.string.title_thanks_for_order)
    else
        context.getString(AppResources.string.format_orders_created, getOrders().size, getTotalCount())

}
