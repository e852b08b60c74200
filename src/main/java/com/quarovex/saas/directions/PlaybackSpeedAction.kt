/*
 * Navigation action to the speed screen; it hands over the chosen speed as the float argument
 * "speed".
 */
package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections

data class PlaybackSpeedAction(
  val speed: Float,
) : NavDirections {
  override val actionId: Int = R.id.action_to_speed

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putFloat("speed", this.speed)
      return result
    }
}
