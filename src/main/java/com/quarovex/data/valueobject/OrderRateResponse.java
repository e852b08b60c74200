/*
 * Gson-read response pairing the order summary from order_info with the rating groups read from
 * the list key into subjects.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class OrderRateResponse {

    @SerializedName("order_info")
    private OrderRateInfo orderInfo;

    @SerializedName("list")
    private List<OrderRatesSubjects> subjects;

    public final OrderRateInfo getOrderInfo() {
        return this.orderInfo;
    }

    public final List getSubjects() {
        return this.subjects;
    }
}
