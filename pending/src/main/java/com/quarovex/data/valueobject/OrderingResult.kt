package com.quarovex.data.valueobject

import android.content.Context
import android.os.Parcelable
import com.quarovex.data.AppResources

/** Общий интерфейс для результатов оформления заказа */
interface OrderingResult : Parcelable {
    val uuid : String
    val isCompleted : Boolean
    val description: String
    val orders : List<Order>
    val status : String
    val totalCount : Int
    val offer : Offer?

    fun getSummary(context: Context) = if(totalCount == orders.size)
        context.getString(AppResources.string.title_thanks_for_order)
    else
        context.getString(AppResources.string.format_orders_created, orders.size, totalCount)

}
