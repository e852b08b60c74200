/*
 * Provides custom accessibility info for the favorite control on a product-detail binding. It
 * keeps the default node info, then gives the click action a spoken label that depends on whether
 * the favorite checkbox is checked at that moment.
 */
package app.cart

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import app.databinding.ProductDetailBinding
import com.quarovex.saas.directions.R

class FavoriteAccessibilityDelegate(private val favoriteBinding: ProductDetailBinding) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(v, info)

        // The label is rebuilt each time the node info is initialized, so it follows the checkbox
        // state: a checked box announces removal, an unchecked one announces adding.
        info.addAction(AccessibilityActionCompat(
            AccessibilityNodeInfoCompat.ACTION_CLICK,
            favoriteBinding.root.context.getString(
                if (favoriteBinding.favoriteCheckBox.isChecked) {
                    R.string.accessibility_remove_from_favorite
                } else {
                    R.string.accessibility_add_to_favorites
                }
            )))

        // Setting the role description to null leaves no custom role wording on the node.
        info.roleDescription = null
    }

}
