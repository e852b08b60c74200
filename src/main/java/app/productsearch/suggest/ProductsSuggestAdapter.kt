/*
 * Shows product suggestions as a list section whose rows display the product name, and turns row
 * clicks into products emitted on productClicks. Each SuggestViewHolder stores itself in its row's
 * tag and registers this adapter as the click listener; onClick reads that tag back to find the
 * clicked position and item.
 */
package app.productsearch.suggest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.Product
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Адаптер для отображения подсказок для поиска товаров.
 */
class ProductsSuggestAdapter : ItemListSection(), View.OnClickListener {

    /**
     * Поток событий выбора результата подсказок.
     */
    val productClicks = MutableSharedFlow<Product>(extraBufferCapacity = 5)

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_suggest

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        SuggestViewHolder(view, this)

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, data: DiffItem, position: Int, payloads: List<Any>) {
        viewHolder as SuggestViewHolder
        data as Product
        viewHolder.viewBinding.text.text = data.name
    }

    /**
     * Clicks on rows without a holder tag, or on holders no longer bound to a position, are
     * dropped. tryEmit never suspends: with no subscriber the product is lost, and with a slow
     * subscriber it is lost once the five extra buffer slots are full.
     */
    override fun onClick(v: View) {
        if (v.tag is SuggestViewHolder) {
            (v.tag as SuggestViewHolder).let { holder ->
                holder.bindingAdapterPosition.let { position ->
                    if (position != RecyclerView.NO_POSITION) {
                        (holder.bindingAdapter as? ProductsSuggestAdapter)?.let { adapter ->
                            (adapter.getItemAt(position) as Product?)?.let { item ->
                                adapter.productClicks.tryEmit(item)
                            }
                        }
                    }
                }
            }
        }
    }

}
