/*
 * Describes a navigation to the chat destination, carrying a message, a uri and three screen_*
 * strings, while closeOnSent, phone and email are always written as fixed false or null values.
 * Only the five constructor values vary, so hashCode and toString are written by hand to still
 * include the fixed arguments.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionToChat(
  val message: String?,
  val uri: String?,
  val screenName: String?,
  val screenState: String?,
  val screenAttributes: String?
) : NavDirections {
  override val actionId: Int = R.id.action_to_chat

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("message", this.message)
      result.putBoolean("closeOnSent", false)
      result.putString("uri", this.uri)
      result.putString("phone", null)
      result.putString("email", null)
      result.putString("screen_name", this.screenName)
      result.putString("screen_state", this.screenState)
      result.putString("screen_attributes", this.screenAttributes)
      return result
    }

  /**
   * Follows the usual 31-multiplier chain over all eight arguments in Bundle order, with each null
   * adding 0 and false adding 1237.
   */
  override fun hashCode(): Int {
    var result = message?.hashCode() ?: 0
    result = result * 31 + false.hashCode()
    result = result * 31 + (uri?.hashCode() ?: 0)
    // phone and email are always null
    result = result * 31 * 31
    result = result * 31 + (screenName?.hashCode() ?: 0)
    result = result * 31 + (screenState?.hashCode() ?: 0)
    result = result * 31 + (screenAttributes?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "ActionToChat(message=$message, closeOnSent=false, uri=$uri, phone=null, email=null, " +
        "screenName=$screenName, screenState=$screenState, screenAttributes=$screenAttributes)"
}
