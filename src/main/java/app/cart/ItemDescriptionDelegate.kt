package app.cart

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import app.databinding.ProductDetailBinding
import com.quarovex.saas.directions.R

/** The item card read as one node: its description is set on the root, a tap opens the item. */
class ItemDescriptionDelegate(private val binding: ProductDetailBinding) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(v, info)
        info.addAction(AccessibilityActionCompat(
            AccessibilityNodeInfoCompat.ACTION_CLICK,
            binding.root.context.getString(R.string.accessibility_open_item)
        ))
    }
}
