/*
 * Labels a cart checkbox's click action for accessibility services as check or uncheck, based on
 * binding.checkbox.isChecked. It also clears the node's role description.
 */
package cart.items

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.databinding.ItemCartItemBinding
import com.quarovex.saas.directions.R

internal class CheckboxAccessibilityDelegate(private val binding: ItemCartItemBinding) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(v, info)
        // Read each time node info is built, so the label follows the current checked state.
        val customClick = AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, if (binding.checkbox.isChecked)
            binding.root.context.getString(R.string.accessibility_uncheck)
            else
            binding.root.context.getString(R.string.accessibility_check))
        // Reuses ACTION_CLICK's id, so this relabels the existing click instead of adding a
        // separate action.
        info.addAction(customClick)
        info.roleDescription = null
    }
}
