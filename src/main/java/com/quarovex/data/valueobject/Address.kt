/*
 * Address is one stored place: a Room row in the addresses table, a Gson-mapped API object, a
 * Parcelable and a DiffItem for list diffing. Conversions to GeoPoint and Location go through
 * hasCoordinates and give null when it is false. getDisplayName, getSubtitle and getNearLabel pick
 * their text from the home and work flags first, then from the runtime subclass. Parcel writing
 * and reading must keep the same field order.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import app.items.DiffItem
import android.content.Context
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarovex.data.R
import com.quarovex.data.api.base.JsonListElement
import ru.alneria.sdk.coordinates.GeoPoint

@Entity(tableName = "addresses")
@JsonListElement(name = "list")
open class Address : DiffItem, Parcelable {

    @PrimaryKey
    @ColumnInfo(name = "id")
    @field:SerializedName("id")
    var id: Long

    @ColumnInfo(name = "name")
    @field:SerializedName("name")
    var name: String

    @ColumnInfo(name = "description")
    @field:SerializedName("description")
    var description: String?

    @ColumnInfo(name = "latitude")
    @field:SerializedName("latitude")
    var latitude: Double

    @ColumnInfo(name = "longitude")
    @field:SerializedName("longitude")
    var longitude: Double

    @ColumnInfo(name = "is_home")
    @field:SerializedName("is_home")
    var isHome: Boolean

    @ColumnInfo(name = "is_work")
    @field:SerializedName("is_work")
    var isWork: Boolean

    @ColumnInfo(name = "address")
    @field:SerializedName("address")
    var address: String?

    constructor(
        id: Long,
        name: String,
        description: String?,
        latitude: Double,
        longitude: Double,
        isHome: Boolean,
        isWork: Boolean,
        address: String?
    ) {
        this.id = id
        this.name = name
        this.description = description
        this.latitude = latitude
        this.longitude = longitude
        this.isHome = isHome
        this.isWork = isWork
        this.address = address
    }

    fun toGeoPoint(): GeoPoint? {
        // hasCoordinates is false when either axis is exactly 0.0, so (55.7, 0.0) returns null
        // rather than a point.
        if (hasCoordinates) return GeoPoint(latitude, longitude)
        return null
    }

    fun toLocation(): Location? {
        // Only latitude and longitude are set on the new Location; its other fields keep their
        // default values.
        if (hasCoordinates) return Location("").apply {
            latitude = this@Address.latitude
            longitude = this@Address.longitude
        }
        return null
    }

    fun getDisplayName(context: Context, wasItem: Boolean): String {
        // Branch order sets priority: an address flagged both work and home shows the work label,
        // and either flag outranks the subclass checks; wasItem only matters for NearPointAddress.
        return when {
            isWork -> context.getString(R.string.work)
            isHome -> context.getString(R.string.home)
            this is NearPointAddress -> {
                if (wasItem) context.getString(R.string.label_choose_point)
                else context.getString(R.string.label_point)
            }
            this is NearMeAddress -> context.getString(R.string.label_current_location)
            else -> name
        }
    }

    /**
     * This uses the same priority as getDisplayName; a SearchSuggestAddress shows its suggestion
     * text, and a plain address has its name put into the format_near string.
     */
    fun getSubtitle(context: Context) = when {
        isWork -> context.getString(R.string.near_at_work)
        isHome -> context.getString(R.string.near_at_home)
        this is SearchSuggestAddress -> searchSuggest.text
        this is NearPointAddress -> context.getString(R.string.label_choose_point)
        this is NearMeAddress -> context.getString(R.string.label_near_me)
        this is NearRoute -> context.getString(R.string.label_near_route)
        else -> context.getString(R.string.format_near, name)
    }

    /**
     * Only NearPointAddress gets a different label here; every other case falls through to
     * getSubtitle.
     */
    fun getNearLabel(context: Context) = when {
        this is NearPointAddress -> context.getString(R.string.label_near_point)
        else -> getSubtitle(context)
    }

    /**
     * Items match by id alone; the cast throws ClassCastException if the differ passes a
     * non-Address.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as Address
        return id == other.id
    }

    /**
     * This returns true for any Address, so two items with the same id are treated as unchanged
     * whatever their name or flags.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as Address
        return true
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as Address
        newItem as Address
        return null
    }

    /**
     * Equality covers only id and coordinates; the javaClass check means a subclass instance never
     * equals a plain Address with the same values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Address
        if (id != other.id) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        return true
    }

    val hasCoordinates: Boolean
        get() = latitude != 0.0 && longitude != 0.0

    /**
     * This hashes the same three fields that equals compares, so equal objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    /**
     * The reads follow writeToParcel's order exactly; reading a field out of order shifts every
     * later read.
     */
    companion object CREATOR : Parcelable.Creator<Address> {

        override fun createFromParcel(parcel: Parcel) = Address(
            id = parcel.readLong(),
            name = parcel.readString()!!,
            description = parcel.readString(),
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble(),
            isHome = parcel.readInt() != 0,
            isWork = parcel.readInt() != 0,
            address = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Address>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the format createFromParcel expects, so a new field must be added in the
     * same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeInt(if (isHome) 1 else 0)
        dest.writeInt(if (isWork) 1 else 0)
        dest.writeString(address)
    }
}
