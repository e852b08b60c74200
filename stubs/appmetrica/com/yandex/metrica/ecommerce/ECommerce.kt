// Stand-in for AppMetrica's e-commerce events (not served): plain holders of what the app reports.
package com.yandex.metrica.ecommerce

class ECommerceScreen {
    var name: String? = null
}

class ECommerceReferrer {
    var screen: ECommerceScreen? = null
}

class ECommerceAmount(val value: Double, val unit: String)

class ECommercePrice(val fiat: ECommerceAmount)

class ECommerceProduct(val sku: String) {
    var name: String? = null
    var actualPrice: ECommercePrice? = null
}

class ECommerceCartItem(val product: ECommerceProduct, val revenue: ECommercePrice, val quantity: Double) {
    var referrer: ECommerceReferrer? = null
}

class ECommerceOrder(val identifier: String, val cartItems: List<ECommerceCartItem>)

class ECommerceEvent private constructor(val type: String, val order: ECommerceOrder) {
    companion object {
        @JvmStatic
        fun beginCheckoutEvent(order: ECommerceOrder) = ECommerceEvent("begin_checkout", order)

        @JvmStatic
        fun purchaseEvent(order: ECommerceOrder) = ECommerceEvent("purchase", order)
    }
}
