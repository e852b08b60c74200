/*
 * Wraps a JSONObject of player options; DEFAULT casts the value of ConfigHolder(28) to JSONObject,
 * and toString gives the raw JSON.
 */
package player

import config.ConfigHolder
import org.json.JSONObject

class PlayerOptions(
    val json: JSONObject,
) {

    companion object {
        @JvmField
        val DEFAULT: PlayerOptions = PlayerOptions(ConfigHolder(28).value as JSONObject)
    }

    override fun toString(): String {
        return json.toString()
    }
}
