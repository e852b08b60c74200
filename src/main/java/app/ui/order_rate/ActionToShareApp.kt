/*
 * Describes a navigation to the share-app destination; each read of arguments builds a new Bundle
 * with the message and share text under string keys.
 */
package app.ui.order_rate

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R as AppResources

public data class ActionToShareApp(
    public val message: String,
    public val shareText: String,
) : NavDirections {
    public override val actionId: Int = AppResources.id.action_to_share_app

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("message", this.message)
            result.putString("shareText", this.shareText)
            return result
        }
}
