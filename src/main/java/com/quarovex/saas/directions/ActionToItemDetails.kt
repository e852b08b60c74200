/*
 * Describes a navigation to item details, writing the item code, id, optional Item and source into
 * a new Bundle on every read of arguments.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.Item
import java.io.Serializable

data class ActionToItemDetails(
  val itemCode: String?,
  val itemId: Long,
  val item: Item?,
  val source: String?
) : NavDirections {
  override val actionId: Int = R.id.action_to_item_details

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("itemCode", this.itemCode)
      result.putLong("itemId", this.itemId)
      // If Item implements neither Parcelable nor Serializable, no item entry is written and no
      // exception is raised.
      if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
        result.putParcelable("item", this.item as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
        result.putSerializable("item", this.item as Serializable?)
      }
      result.putString("source", this.source)
      return result
    }
}
