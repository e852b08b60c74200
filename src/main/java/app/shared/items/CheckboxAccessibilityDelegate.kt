/*
 * Gives accessibility services a click action labelled by the checkbox state: when the box is
 * checked the click reads as uncheck, otherwise as check, and the node's role description is
 * cleared.
 */
package app.shared.items

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemCheckableSharedItemBinding

class CheckboxAccessibilityDelegate(val binding: ItemCheckableSharedItemBinding) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(v, info)

        // This is read on every node initialization, so the label follows the current checkbox
        // state.
        val buttonResId = if (binding.checkbox.isChecked) {
            R.string.accessibility_uncheck
        } else {
            R.string.accessibility_check
        }

        val customAction = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
            AccessibilityNodeInfoCompat.ACTION_CLICK,
            binding.root.context.getString(buttonResId)
        )

        info.addAction(customAction)
        info.setRoleDescription(null)
    }
}
