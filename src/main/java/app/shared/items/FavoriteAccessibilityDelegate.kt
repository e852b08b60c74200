/*
 * Labels the click action of the row's favorite toggle for accessibility services. The label reads
 * remove-from-favorites while the toggle is checked and add-to-favorites otherwise, and the role
 * description is cleared.
 */
package app.shared.items

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemCheckableSharedItemBinding

class FavoriteAccessibilityDelegate(val binding: ItemCheckableSharedItemBinding) :
    AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(
        v: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(v, info)
        // This is chosen on every node initialization, so the label follows the toggle's current
        // state.
        val stringId = if (binding.favorite.isChecked) {
            R.string.accessibility_remove_from_favorite
        } else {
            R.string.accessibility_add_to_favorites
        }
        val clickAccessibilityAction: AccessibilityNodeInfoCompat.AccessibilityActionCompat =
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                binding.root.context.getString(stringId)
            )
        // The action uses the standard click id, so services read this label for the ordinary
        // click.
        info.addAction(clickAccessibilityAction)
        info.setRoleDescription(null)
    }
}
