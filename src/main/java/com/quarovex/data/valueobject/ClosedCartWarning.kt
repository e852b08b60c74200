/*
 * Room row in closed_cart_warnings, keyed only by its code.
 */
package com.quarovex.data.valueobject

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "closed_cart_warnings")
class ClosedCartWarning(@PrimaryKey val code: String)
