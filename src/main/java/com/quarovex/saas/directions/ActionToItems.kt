/*
 * Describes a navigation to the item list with a parent code, parent name and tag, while itemCode
 * and trademarkCode are always written as null.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionToItems(
  val parentCode: String?,
  val parentName: String?,
  val tag: String?,
) : NavDirections {
  override val actionId: Int = R.id.action_to_items

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("parentCode", this.parentCode)
      result.putString("parentName", this.parentName)
      result.putString("tag", this.tag)
      result.putString("itemCode", null)
      result.putString("trademarkCode", null)
      return result
    }

  /**
   * Chains the three values with the 31 multiplier, counting nulls as 0, then multiplies by 961
   * for the two fixed fields; for example, three null values hash to 0.
   */
  override fun hashCode(): Int {
    var result = parentCode?.hashCode() ?: 0
    result = result * 31 + (parentName?.hashCode() ?: 0)
    result = result * 31 + (tag?.hashCode() ?: 0)
    // itemCode and trademarkCode are always null
    return result * 961
  }

  override fun toString(): String =
    "ActionToItems(parentCode=$parentCode, parentName=$parentName, tag=$tag, itemCode=null, trademarkCode=null)"
}
