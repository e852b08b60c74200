/*
 * Adds a spoken "open item" label to a cart row's click action and clears its role description, so
 * screen readers announce the row by what a tap on it does.
 */
package cart.items

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.databinding.ItemCartItemBinding
import com.quarovex.saas.directions.R

/**
 * A cart row's click opens the item; screen readers announce it that way.
 */
internal class ItemAccessibilityDelegate(private val binding: ItemCartItemBinding) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(v, info)
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                binding.root.context.getString(R.string.accessibility_open_item)
            )
        )
        // Null clears any custom role text, so the row is read without an extra role word.
        info.roleDescription = null
    }
}
