/*
 * Shows one fixed notice row in a sectioned list: a filled cart icon followed by the
 * products-in-cart text. The section always reports exactly one item. Binding builds the styled
 * text through buildElement and resets the view's top margin.
 */
package app.itemssearch

import android.graphics.Typeface
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.common.buildElement
import app.common.dp
import app.items.SectionAdapter
import com.quarovex.saas.directions.R

class CartNoticeAdapter : SectionAdapter() {

    override fun sectionCount(): Int = 1

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_cart_notice

    override fun createSectionHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return CartNoticeViewHolder(itemView)
    }

    override fun bindSectionItem(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val cartNoticeViewHolder = holder as CartNoticeViewHolder
        cartNoticeViewHolder.binding.text.text = cartNoticeViewHolder.itemView.context.buildElement {
            icon(R.drawable.ic_cart_filled) {
                style {
                    size(28.dp)
                }
            }
            text(cartNoticeViewHolder.itemView.context.getString(R.string.products_in_cart)) {
                style {
                    color(colorText)
                }
            }
            // This style applies to the whole element: all text is bold and the icon gets an 8 dp
            // start margin.
            style {
                text {
                    typeface(Typeface.BOLD)
                }
                image {
                    marginStart(8.dp)
                }
            }
        }
        // Zeroes the top margin on every bind. The generic cast requires the text view's layout
        // params to be RecyclerView.LayoutParams; any other type throws.
        cartNoticeViewHolder.binding.text.updateLayoutParams<RecyclerView.LayoutParams> {
            topMargin = 0.dp
        }
    }

}
