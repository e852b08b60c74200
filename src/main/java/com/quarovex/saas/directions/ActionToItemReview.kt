/*
 * Describes a navigation to the item review screen with a required ItemForReview and a rating,
 * plus text fixed at null and feedbackId fixed at -1. The item is stored as Parcelable or
 * Serializable according to its declared class, and reading arguments throws if it is neither.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.ItemForReview
import java.io.Serializable

data class ActionToItemReview(
  val item: ItemForReview,
  val rating: Int
) : NavDirections {
  override val actionId: Int = R.id.action_to_item_review

  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ItemForReview::class.java)) {
        result.putParcelable("item", this.item as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ItemForReview::class.java)) {
        result.putSerializable("item", this.item as Serializable)
      } else {
        throw UnsupportedOperationException(ItemForReview::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The rating is stored as given, with no range check here, and the same value feeds
      // hashCode; for example, an item hashing to 2 with rating 5 gives (62 + 5) * 961 = 64387.
      result.putInt("rating", this.rating)
      result.putString("text", null)
      result.putLong("feedbackId", -1L)
      return result
    }

  // text is always null and feedbackId always -1, both hash to 0
  override fun hashCode(): Int = (item.hashCode() * 31 + rating) * 961

  override fun toString(): String =
    "ActionToItemReview(item=$item, rating=$rating, text=null, feedbackId=-1)"
}
