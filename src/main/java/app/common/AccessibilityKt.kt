/*
 * Sets the product card's spoken description from the item and installs accessibility delegates on
 * the card root and its favorite checkbox.
 */
package app.common

import androidx.core.view.ViewCompat
import app.cart.FavoriteAccessibilityDelegate
import app.cart.ItemDescriptionDelegate
import app.databinding.ProductDetailBinding
import com.quarovex.data.valueobject.Item

fun ProductDetailBinding.bindAccessibility(item: Item?) {
    // A null item clears the description.
    root.contentDescription = item?.buildAccessibilityDescription(root.context)
    ViewCompat.setAccessibilityDelegate(root, ItemDescriptionDelegate(this))
    ViewCompat.setAccessibilityDelegate(favoriteCheckBox, FavoriteAccessibilityDelegate(this))
}
