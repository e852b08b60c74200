/*
 * Shows a list of search results and suggestions in a RecyclerView, picking a left-to-right or
 * right-to-left row layout for each item depending on whether its title or subtitle contains
 * Arabic characters. getItemViewType decides the direction, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills the text and shows the distance only when one is
 * present. It also sets a click listener that forwards taps to every registered callback according
 * to the item's kind. The diff callback lets ListAdapter compute updates when a new list is
 * submitted.
 */
package ru.alneria.sdk.directory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisSuggestOrSearchItemLtrBinding
import ru.alneria.sdk.databinding.DgisSuggestOrSearchItemRtlBinding

class SearchAndSuggestsAdapter : ListAdapter<SearchOrSuggestUiItem, SearchAndSuggestsAdapter.ViewHolder>(
    SearchAndSuggestsDiffUtilCallback(),
) {
    /**
     * The sealed base exposes the same four views for both layouts, so binding code never needs to
     * know the direction.
     */
    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract val rootView: View
        abstract val titleTextView: TextView
        abstract val addressTextView: TextView
        abstract val distanceTextView: TextView
    }

    class LtrViewHolder(binding: DgisSuggestOrSearchItemLtrBinding) : ViewHolder(binding.root) {
        override val rootView: View = binding.root
        override val titleTextView = binding.itemTitleView
        override val addressTextView = binding.itemAddressView
        override val distanceTextView = binding.itemDistanceView

        /**
         * Forces the row direction regardless of device locale; the cast assumes the binding root
         * is a ConstraintLayout and throws ClassCastException otherwise.
         */
        init {
            (rootView as ConstraintLayout).layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    class RtlViewHolder(binding: DgisSuggestOrSearchItemRtlBinding) : ViewHolder(binding.root) {
        override val rootView: View = binding.root
        override val titleTextView = binding.itemTitleView
        override val addressTextView = binding.itemAddressView
        override val distanceTextView = binding.itemDistanceView

        init {
            (rootView as ConstraintLayout).layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
    }

    /**
     * Entries are turned into view type ints through ordinal, and getItemViewType and
     * onCreateViewHolder both use ordinal, so reordering the entries keeps them consistent.
     */
    enum class ViewType {
        VIEW_TYPE_RTL,
        VIEW_TYPE_LTR,
    }

    /**
     * Callbacks are invoked in registration order; there is no removal, and a callback added twice
     * fires twice per tap.
     */
    private val adapterItemCallback = mutableListOf<AdapterItemCallback>()

    fun addAdapterItemCallback(callback: AdapterItemCallback) {
        adapterItemCallback.add(callback)
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        val itemTitle = item.title.toString()
        // Either field is enough: a Latin title such as "Cafe" with an Arabic subtitle still
        // yields the RTL layout.
        return if (itemTitle.containsArabic || item.subtitle.toString().containsArabic) {
            ViewType.VIEW_TYPE_RTL.ordinal
        } else {
            ViewType.VIEW_TYPE_LTR.ordinal
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList[position]
        holder.titleTextView.text = item.title
        holder.addressTextView.text = item.subtitle
        // Visibility is set in both branches because a recycled holder may carry the state from
        // its previous item.
        if (item.distance == null) {
            holder.distanceTextView.isVisible = false
        } else {
            holder.distanceTextView.text =
                holder.distanceTextView.context.resources.getString(
                    R.string.dgis_formatted_km,
                    item.distance,
                )
            holder.distanceTextView.isVisible = true
        }
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows rather than an earlier one.
        when (item) {
            is SearchOrSuggestUiItem.SuggestUiItem ->
                holder.rootView.setOnClickListener {
                    adapterItemCallback.forEach { it.suggestItemTappedCallback(item) }
                }
            is SearchOrSuggestUiItem.SearchUiItem ->
                holder.rootView.setOnClickListener {
                    adapterItemCallback.forEach { it.searchItemTappedCallback(item) }
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ViewType.VIEW_TYPE_LTR.ordinal -> {
                val binding = DgisSuggestOrSearchItemLtrBinding.inflate(inflater, parent, false)
                LtrViewHolder(binding)
            }
            ViewType.VIEW_TYPE_RTL.ordinal -> {
                val binding = DgisSuggestOrSearchItemRtlBinding.inflate(inflater, parent, false)
                RtlViewHolder(binding)
            }
            else -> error("Unknown view type: $viewType")
        }
    }

    class SearchAndSuggestsDiffUtilCallback : DiffUtil.ItemCallback<SearchOrSuggestUiItem>() {
        override fun areItemsTheSame(
            oldItem: SearchOrSuggestUiItem,
            newItem: SearchOrSuggestUiItem,
        ): Boolean {
            // Identity compares whole items with equals, so any changed field makes DiffUtil treat
            // the entry as removed and inserted rather than changed.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SearchOrSuggestUiItem,
            newItem: SearchOrSuggestUiItem,
        ): Boolean {
            // Always true because reaching this check already implies full equality in
            // areItemsTheSame.
            return true
        }
    }
}
