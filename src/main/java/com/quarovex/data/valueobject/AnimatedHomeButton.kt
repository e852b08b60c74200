/*
 * AnimatedHomeButton is a Room row in animated_home_button, keyed by home_button_id, with optional
 * badge text. Equality and hashing cover both columns, so instances with the same id but different
 * badges are not equal.
 */
package com.quarovex.data.valueobject

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "animated_home_button")
class AnimatedHomeButton(
    @PrimaryKey
    @ColumnInfo(name = "home_button_id")
    val homeButtonId: Long,
    @ColumnInfo(name = "badge")
    val badge: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimatedHomeButton) return false

        if (homeButtonId != other.homeButtonId) return false
        if (badge != other.badge) return false

        return true
    }

    override fun hashCode(): Int {
        var result = homeButtonId.hashCode()
        result = 31 * result + (badge?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AnimatedHomeButton(homeButtonId=$homeButtonId, badge=$badge)"
    }
}
