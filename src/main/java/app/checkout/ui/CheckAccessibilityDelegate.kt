/*
 * Gives a check row's click action a spoken label that reads as "close" while the check's items
 * are expanded and "open" otherwise.
 */
package app.checkout.ui

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.databinding.OrderItemBinding3
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R

/**
 * Describes the click action as opening or closing the check's items.
 */
internal class CheckAccessibilityDelegate constructor(private val binding: OrderItemBinding3, private val check: Check) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {

        // The default node setup has to run first so the custom action is added to a fully
        // initialised node.
        super.onInitializeAccessibilityNodeInfo(v, info)
        // Labelling ACTION_CLICK replaces the generic click hint. The expanded state is read each
        // time the node info is built.
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                binding.root.context.getString(if (check.isItemsExpanded) R.string.accessibility_dash_text_close else R.string.accessibility_dash_text_open)
            )
        )
        // Leaves the node with no custom role description.
        info.setRoleDescription(null)
    }

}
