/*
 * Holds the store card views for StoreSectionAdapter. At construction it sends clicks on five
 * views to that adapter and tags each of them with this holder, which the adapter's onClick checks
 * before handling a click. It also sets the card's fixed state.
 */
package callbacks

import app.checkout.ui.WarningAdapterDelegate
import com.quarovex.saas.ma.databinding.IncludeStoreForOrderBinding
import app.delegate.ViewBindingDelegate

import android.view.View

import androidx.core.view.isGone
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder карточки магазина для заказа
 */
class StoreSectionViewHolder(
    itemView: View, onClickListener: StoreSectionAdapter
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: IncludeStoreForOrderBinding by ViewBindingDelegate { viewHolder: RecyclerView.ViewHolder ->
        IncludeStoreForOrderBinding.bind(viewHolder.itemView)
    }

    /**
     * Shared with bindItem, which passes it to bindCheckItem for the card's warnings list.
     */
    val productsAdapter = WarningAdapterDelegate()

    init {
        viewBinding.apply {
            scheduleText.setOnClickListener(onClickListener)
            scheduleText.tag = this@StoreSectionViewHolder
            showOnMap.isEnabled = false
            schedule.setOnClickListener(onClickListener)
            schedule.tag = this@StoreSectionViewHolder
            count.setOnClickListener(onClickListener)
            count.tag = this@StoreSectionViewHolder
            accessibility.setOnClickListener(onClickListener)
            accessibility.tag = this@StoreSectionViewHolder
            // The nested warnings list neither scrolls on its own nor animates item changes.
            warningsRecyclerView.isNestedScrollingEnabled = false
            warningsRecyclerView.itemAnimator = null
            warningsRecyclerView.adapter = ConcatAdapter(productsAdapter)
            select.setOnClickListener(onClickListener)
            select.tag = this@StoreSectionViewHolder
            // The highlight and the price labels stay hidden on this card.
            highlight.isGone = true
            regularPriceLabel.isGone = true
            loyaltyPriceLabel.isGone = true
            loyaltyPrice.isGone = true
        }
    }
}
