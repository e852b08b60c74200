/*
 * Shows a sticker's tooltip, converted from HTML into a spannable, anchored to the paired view;
 * stickers without tooltip text show nothing.
 */
package app.cart

import android.view.View
import app.common.htmlToSpannable
import com.quarovex.data.valueobject.ItemSticker

class StickerTextLambda(
    private val fragment: BaseCartFragment
) {
    suspend operator fun invoke(pair: Pair<View, ItemSticker>) {
        val view = pair.first
        pair.second.tooltip?.let {
            it.htmlToSpannable().let { tooltip ->
                fragment.showTooltip(view, tooltip)
            }
        }
    }
}
