package app.specials

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import app.databinding.SpecialItemBinding
import com.quarovex.saas.directions.R

/** The special's card read as one node (its description is set on the root): a tap opens the special. */
class BaseBlockAdapter(private val binding: SpecialItemBinding) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(v, info)
        info.addAction(AccessibilityActionCompat(
            AccessibilityNodeInfoCompat.ACTION_CLICK,
            binding.root.context.getString(R.string.accessibility_open_special)
        ))
    }
}
