/*
 * Recycler section that renders one cart summary row from a Resource<CartSummary>. When the
 * resource succeeded, bindItem shows the item count, the formatted amount and the stores count;
 * otherwise it turns the row into a shimmering grey placeholder by making text transparent and
 * tinting backgrounds. The success branch must restore every text colour, background and the
 * shimmer that the placeholder branch changed, because the same holder is rebound as the state
 * moves. upload feeds a CartTotals summary in through setItem.
 */
package cart.items

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import app.flow3.formatPrice
import app.items.AbstractSection

internal class CartSummarySection : AbstractSection() {

    override fun getLayoutRes(viewType: Int) = R.layout.item_cart_summary

    override fun createSectionHolder(viewType: Int, view: View) =
        CartSummaryViewHolder(view)

    /**
     * The holder must be the CartSummaryViewHolder made by createSectionHolder, and the item a
     * Resource or null; any other type throws ClassCastException.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        val viewHolder = holder as CartSummaryViewHolder
        // A null item binds nothing and leaves the row as it was last bound.
        @Suppress("UNCHECKED_CAST")
        val resource = item as Resource<CartSummary>? ?: return

        if (resource.isSuccess) {
            // Throws if a successful resource carries no data.
            val cartSummary = checkNotNull(resource.data)
            val binding = viewHolder.viewBinding
            val colorTransparent = ContextCompat.getColor(binding.root.context, R.color.transparent)
            // Resolves colorOnSurface from the theme, falling back to black when the attribute is
            // missing.
            val colorOnSurfaceVariant =
                MaterialColors.getColor(binding.root.context, R.attr.colorOnSurface, Color.BLACK)
            binding.quantity.text = with(viewHolder.itemView) {
                resources.getQuantityString(R.plurals.format_items_sum, cartSummary.quantity, cartSummary.quantity)
            }
            binding.amount.text = formatPrice(cartSummary.amountSum, viewHolder.itemView.context)
            val storesQuantity = cartSummary.storesQuantity
            // Null hides the stores line, zero shows a dedicated string, and any other count picks
            // a plural form, e.g. 3 formats format_full_stores_count with quantity 3.
            when {
                storesQuantity == null -> viewHolder.viewBinding.storesCount.visibility = View.GONE
                storesQuantity == 0 -> {
                    viewHolder.viewBinding.storesCount.visibility = View.VISIBLE
                    viewHolder.viewBinding.storesCount.setText(R.string.text_zero_full_stores_full)
                }
                else -> {
                    viewHolder.viewBinding.storesCount.visibility = View.VISIBLE
                    viewHolder.viewBinding.storesCount.text =
                        viewHolder.itemView.resources.getQuantityString(
                            R.plurals.format_full_stores_count,
                            storesQuantity,
                            storesQuantity
                        )
                }
            }
            binding.apply {
                amount.setTextColor(colorOnSurfaceVariant)
                quantity.setTextColor(colorOnSurfaceVariant)
                storesCount.setTextColor(colorOnSurfaceVariant)
                amount.setBackgroundColor(colorTransparent)
                quantity.setBackgroundColor(colorTransparent)
                storesCount.setBackgroundColor(colorTransparent)
                shimmerLayout.hideShimmer()
            }
        } else {
            val binding = viewHolder.viewBinding
            val colorTransparent = ContextCompat.getColor(binding.root.context, R.color.transparent)
            val colorLightGrey = ContextCompat.getColor(binding.root.context, R.color.light_grey)
            binding.quantity.setTextColor(colorTransparent)
            binding.amount.setTextColor(colorTransparent)

            // Image spans are dropped so the placeholder text shows no icons while loading
            val text = SpannableString.valueOf(viewHolder.viewBinding.storesCount.text)
            val imageSpans = text.getSpans(0, viewHolder.viewBinding.storesCount.text.length, ImageSpan::class.java)
            imageSpans?.forEach { imageSpan ->
                text.removeSpan(imageSpan)
            }
            // The stripped text stays in place but is drawn transparent over the grey background.
            binding.storesCount.text = text
            binding.storesCount.setTextColor(colorTransparent)
            binding.amount.setBackgroundColor(colorLightGrey)
            binding.quantity.setBackgroundColor(colorLightGrey)
            binding.storesCount.setBackgroundColor(colorLightGrey)
            binding.shimmerLayout.showShimmer(true)
        }
    }

    /** Shows the cart's totals; the promo status is the code the cart applies, if any. */
    fun upload(totals: CartViewModel.CartTotals, promoStatus: String) {
        setItem(totals.summary)
    }
}
