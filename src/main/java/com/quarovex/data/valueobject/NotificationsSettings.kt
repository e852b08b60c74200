/*
 * Describes one Gson-read section of notification settings, with a type, a name and optional text
 * for the active and inactive states. As a catalog group, it turns its settings into child rows
 * and builds a header item that wraps the section.
 */
package com.quarovex.data.valueobject

import catalog.CatalogGroupItem
import catalog.CatalogGroupListItem
import catalog.CatalogListItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
data class NotificationsSettings(
        @SerializedName("type") var type: String,
        @SerializedName("section_name") var sectionName: String,
        @SerializedName("description_active") var descriptionActive: String? = null,
        @SerializedName("description_inactive") var descriptionInactive: String? = null,
        @SerializedName("elements") private var elements: List<NotificationSetting>
): CatalogGroupItem {

    // Properties -----------------------------------------------------------------------------------------------------

    override fun getParent(): CatalogGroupListItem =
                                object : CatalogGroupListItem {
                                    // this@NotificationsSettings points to the enclosing section,
                                    // not to the anonymous header object.
                                    override fun getValue() = this@NotificationsSettings
                                    // Uses data-class equality over every field, including the
                                    // elements list, so any change to the section makes a
                                    // different item.
                                    override fun areItemsTheSame(other: CatalogListItem): Boolean =
                                        this@NotificationsSettings == ((other as? CatalogGroupListItem)?.getValue() as NotificationsSettings?)
                                    override fun areContentsTheSame(other: CatalogListItem): Boolean = true
                                    // getParent builds a new header object on every call, so
                                    // identity rests on areItemsTheSame and not on the reference.
                                    override fun getChangePayload(oldItem: CatalogListItem, newItem: CatalogListItem): Any? = null
                                }

    /**
     * List is covariant, so the settings list can be returned as a list of catalog items without
     * copying.
     */
    override fun getChildren(): List<CatalogListItem> = elements
}
