/*
 * Gives the cart favorite toggle an accessibility click label of add-to-favorites or
 * remove-from-favorite, chosen from binding.favorite.isChecked. It also sets the role description
 * to null.
 */
package cart.items

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.databinding.ItemCartItemBinding
import com.quarovex.saas.directions.R

internal class FavoriteAccessibilityDelegate(private val binding: ItemCartItemBinding) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(v, info)
        // The state is read when the node is built, so a checked favorite announces removal and an
        // unchecked one announces adding.
        val customClick = AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, if (binding.favorite.isChecked)
            binding.root.context.getString(R.string.accessibility_remove_from_favorite)
            else
            binding.root.context.getString(R.string.accessibility_add_to_favorites))
        // Shares ACTION_CLICK's id, so services present it as the label of the normal tap.
        info.addAction(customClick)
        info.roleDescription = null
    }
}
