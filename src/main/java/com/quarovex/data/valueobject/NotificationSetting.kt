/*
 * Holds one notification toggle read by Gson and shown as a child row of a catalog list. Rows
 * match by their private code, and contents always compare equal.
 */
package com.quarovex.data.valueobject

import catalog.CatalogListItem
import catalog.ChildItem
import com.google.gson.annotations.SerializedName

data class NotificationSetting(
        @SerializedName("code") private val code: String,
        @SerializedName("name") val name: String = "",
        @SerializedName("is_active") var isActive: Boolean,
        @SerializedName("activation_deeplink") var activationDeeplink: String? = null
): ChildItem {

    // Standard methods -----------------------------------------------------------------------------------------------

    override fun areItemsTheSame(other: CatalogListItem): Boolean =
        code == ((other as? ChildItem)?.getValue() as NotificationSetting?)?.code

    override fun areContentsTheSame(other: CatalogListItem): Boolean = true

    override fun getChangePayload(oldItem: CatalogListItem, newItem: CatalogListItem): Any? = null

    /**
     * Returns itself, which lets areItemsTheSame cast another row's value back to
     * NotificationSetting.
     */
    override fun getValue(): Any = this
}
