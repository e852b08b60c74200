/*
 * Holds one suggestion row, giving lazy access to its binding through a delegate and sending row
 * clicks to the section.
 */
package store.search.suggestions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemStoreSearchSuggestBinding
import app.delegate.ViewBindingDelegate

class SuggestionViewHolder(
    itemView: View,
    listener: SuggestionsSection
) : RecyclerView.ViewHolder(itemView) {

    private val viewBindingDelegate = ViewBindingDelegate(SuggestionBindingFactory())
    val viewBinding: ItemStoreSearchSuggestBinding by viewBindingDelegate

    init {
        // SuggestionsSection.onClick reads this tag to find the holder of the clicked view.
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }

}
