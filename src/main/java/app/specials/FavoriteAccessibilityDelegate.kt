/*
 * Labels the favourite toggle's click action for screen readers with add or remove text chosen
 * from the toggle's current checked state, read each time the node info is built.
 */
package app.specials

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.quarovex.saas.directions.R
import app.databinding.SpecialItemBinding

class FavoriteAccessibilityDelegate(private val binding: SpecialItemBinding) :
    AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(
        v: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(v, info)
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfo.ACTION_CLICK,
                binding.root.context.getString(
                    if (binding.favorite.isChecked) R.string.accessibility_remove_from_favorite else R.string.accessibility_add_to_favorites
                )
            )
        )
        // Null drops any custom role description from the node, so only the action label describes
        // the toggle.
        info.roleDescription = null
    }
}
