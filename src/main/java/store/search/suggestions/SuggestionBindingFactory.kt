/*
 * Builds the suggestion row binding from a view holder, treating its item view as a
 * MaterialTextView that is both root and text view.
 */
package store.search.suggestions

import app.databinding.ItemStoreSearchSuggestBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

class SuggestionBindingFactory : (RecyclerView.ViewHolder) -> ItemStoreSearchSuggestBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemStoreSearchSuggestBinding {
        // Any other view type fails this cast with a ClassCastException.
        val view = (viewHolder.itemView ?: throw NullPointerException("rootView")) as MaterialTextView
        return ItemStoreSearchSuggestBinding(view, view)
    }
}
