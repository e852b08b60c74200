/*
 * A key/value setting that Room stores in the parameters table and Gson parses from the key and
 * value JSON fields. The companion object holds the key names used to look settings up.
 */
package com.quarovex.data.valueobject

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.quarovex.data.api.base.Fetchable
import com.quarovex.data.api.base.JsonListElement
import com.google.gson.annotations.SerializedName

@Entity(tableName = "parameters")
@JsonListElement(name = "list")
data class Parameter(@ColumnInfo(name = "parameter_key")@SerializedName("key") val key: String?,
                     @ColumnInfo(name = "parameter_value")@SerializedName("value") val value: String?) :
    BaseEntity(0), Fetchable {
    /**
     * Each constant is a plain string equal to its own name, and a parameter matches one only when
     * its key is exactly the same text, case included.
     */
    companion object {
        const val ORDER_MIN_SUM = "ORDER_MIN_SUM"
        const val ORDER_RESERVATIONS_DAYS = "ORDER_RESERVATIONS_DAYS"
        const val ORDER_DELIVERY_DAYS_DELAY = "ORDER_DELIVERY_DAYS_DELAY"

        const val TEXT_CART_BOTTOM = "TEXT_CART_BOTTOM"
        const val TEXT_ORDER_LIST_TOP = "TEXT_ORDER_LIST_TOP"
        const val TEXT_REGISTRATION = "TEXT_REGISTRATION"

        const val REMOVE_APP_OZON_PROMO = "REMOVE_APP_OZON_PROMO"
        const val REMOVE_APP_OZON_URL = "REMOVE_APP_OZON_URL"

        const val BENEFIT_PERCENT = "BENEFIT_PERCENT"
        const val CLIENTS_BENEFIT = "CLIENTS_BENEFIT"

        const val NAME_VENDOR = "NAME_VENDOR"
        const val EMAIL_VENDOR = "EMAIL_VENDOR"
        const val URL_QUAROVEX = "URL_QUAROVEX"
        const val URL_ABOUT = "URL_ABOUT"
        const val URL_LOGO = "URL_LOGO"
        const val NAME_APP = "NAME_APP"

        const val URL_AGREEMENTS_ANDROID = "URL_AGREEMENTS_ANDROID"
        const val URL_HOW_TO_ORDER = "URL_HOW_TO_ORDER"
        const val TEXT_DEVELOPERS = "TEXT_DEVELOPERS"
        const val MENU_SHOW_ITEM_DEVELOPERS = "MENU_SHOW_ITEM_DEVELOPERS"
        const val TEXT_SHARE_STOCK = "TEXT_SHARE_STOCK"

        const val TEXT_SHARE_SMS = "TEXT_SHARE_SMS"
        const val STOCK_SHOW_TAB_HITS = "STOCK_SHOW_TAB_HITS"
        const val STOCK_SHOW_TAB_SPECIALS = "STOCK_SHOW_TAB_SPECIALS"
        const val STOCK_SHOW_TAB_DISCOUNTS = "STOCK_SHOW_TAB_DISCOUNTS"

        const val MAIN_SHOW_BLOCK_HITS = "MAIN_SHOW_BLOCK_HITS"
        const val MAIN_SHOW_BLOCK_SPECIALS = "MAIN_SHOW_BLOCK_SPECIALS"
        const val MAIN_SHOW_BLOCK_DISCOUNTS = "MAIN_SHOW_BLOCK_DISCOUNTS"
        const val SEARCH_RESULT_CAUTION = "SEARCH_RESULT_CAUTION"
        /**
         * Like every other constant here, this key is matched by exact text, and its value always
         * arrives as a string whatever it holds.
         */
        const val DELAY_SEARCH_SUGGESTS = "DELAY_SEARCH_SUGGESTS"
        const val TEXT_SEARCH_RESULTS_EMPTY = "TEXT_SEARCH_RESULTS_EMPTY"
    }
}
