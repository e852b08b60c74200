/*
 * A client profile that Gson reads from JSON and Room stores in the client table keyed by id. The
 * auth_list column goes through AuthListConverter, registered on the entity, since Room cannot
 * hold a list of Auth directly. Apart from id, every field may be null.
 */
package com.quarovex.data.valueobject

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName

@TypeConverters(AuthListConverter::class)
@Entity(tableName = "client")
data class Client(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName(value = "id")
    val id: Long,
    @ColumnInfo(name = "name")
    @SerializedName("name")
    val name: String?,
    @ColumnInfo(name = "profile_name")
    @SerializedName("profile_name")
    val profileName: String?,
    @ColumnInfo(name = "phone")
    @SerializedName("phone")
    val phone: String?,
    @ColumnInfo(name = "profile_email")
    @SerializedName("profile_email")
    val profileEmail: String?,
    @ColumnInfo(name = "notification_email")
    @SerializedName("notification_email")
    val notificationEmail: String?,
    @ColumnInfo(name = "auth_list")
    @SerializedName("auth_list")
    val authList: List<Auth>?
)
