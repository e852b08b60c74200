/*
 * A city record that Gson reads from JSON, Room stores in the current_city table keyed by pid, and
 * Android passes between components as a Parcelable. It also acts as a child row in a catalog
 * list. List diffing matches rows by id rather than by pid. getValue hands back the city itself,
 * so another City row can be unwrapped and compared.
 */
package com.quarovex.data.valueobject

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import catalog.CatalogListItem
import catalog.ChildItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement
import kotlinx.parcelize.Parcelize

/**
 * Local city
 */
@Parcelize
@JsonObjectElement(name = "city")
@JsonListElement(name = "list")
@Entity(tableName = "current_city")
data class City(
    @PrimaryKey
    @ColumnInfo(name = "pid")
    val pid: Int,

    /**
     * Unique identifier
     */
    @ColumnInfo(name = "id")
    @SerializedName("id")
    val id: Long,

    /**
     * Name
     */
    @ColumnInfo(name = "name")
    @SerializedName("name")
    val name: String,

    /**
     * Code
     */
    @ColumnInfo(name = "code")
    @SerializedName("code")
    val code: String,

    /**
     * Does city have metro
     */
    @ColumnInfo(name = "has_metro")
    @SerializedName("has_metro")
    val hasMetro: Boolean,

    /**
     * Latitude
     */
    @ColumnInfo(name = "latitude")
    @SerializedName("latitude")
    val latitude: Double?,

    /**
     * Longitude
     */
    @ColumnInfo(name = "longitude")
    @SerializedName("longitude")
    val longitude: Double?
) : ChildItem, Parcelable {

    /**
     * Rows match only when the other item is a ChildItem whose value is a City with the same id.
     * Any other item yields null, which never equals a Long id.
     */
    override fun areItemsTheSame(other: CatalogListItem): Boolean =
        (other as? ChildItem)?.value?.let { it as? City }?.id == this.id

    /**
     * Contents always count as equal, so a changed name or coordinates under the same id does not
     * on its own mark the row changed.
     */
    override fun areContentsTheSame(other: CatalogListItem): Boolean = true

    /**
     * No partial-update payload is offered for changed rows.
     */
    override fun getChangePayload(oldItem: CatalogListItem, newItem: CatalogListItem): Any? = null

    /**
     * Returning the city itself lets areItemsTheSame on another row cast this value back to City.
     */
    override fun getValue(): Any =
        this
}
