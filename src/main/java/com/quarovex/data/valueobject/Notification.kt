/*
 * Maps one stored notification to a Room row in the notifications table, keyed by notification_id.
 * It plugs into list diffing through DiffItem, where notifications match by id alone. It also
 * turns its creation timestamp into local date and time strings for display.
 */
package com.quarovex.data.valueobject

import app.items.DiffItem
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Entity(tableName = "notifications")
data class Notification(
    @PrimaryKey
    @ColumnInfo(name = "notification_id")
    val notificationId: Int,
    @ColumnInfo(name = "created_at")
    val createdAt: Long,
    @ColumnInfo(name = "title")
    val title: String?,
    @ColumnInfo(name = "body")
    val body: String?,
    @ColumnInfo(name = "deeplink")
    val deeplink: String?
) : DiffItem {

    // Methods --------------------------------------------------------------------------------------------------------

    override fun areItemsTheSame(other: DiffItem): Boolean = other is Notification && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is Notification && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is Notification && second is Notification) getChangePayload(first, second) else null
    fun areItemsTheSame(other: Notification): Boolean =
        notificationId == other.notificationId

    /**
     * A row with a matching id always counts as unchanged, so edits to title, body or deeplink
     * produce no diff update.
     */
    fun areContentsTheSame(other: Notification): Boolean = true

    fun getChangePayload(oldItem: Notification, newItem: Notification): Any? = null

    /**
     * The formatter takes createdAt as epoch milliseconds and uses the device locale and time
     * zone: unpadded day, full month name and four-digit year. A new formatter is built on each
     * call.
     */
    fun formatCreatedDate(): String {
        val sdf = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(createdAt)
    }

    /**
     * Uses 24-hour, zero-padded time, so a quarter past nine in the morning prints as 09:15.
     */
    fun formatCreatedTime(): String {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(createdAt)
    }
}
