/*
 * Creates an ItemSuggestBinding from a view holder's item view, usable wherever a (ViewHolder) ->
 * binding function is expected.
 */
package app.itemssearch

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemSuggestBinding

class TextBindingFactory : (RecyclerView.ViewHolder) -> ItemSuggestBinding {

    override fun invoke(holder: RecyclerView.ViewHolder): ItemSuggestBinding {
        return ItemSuggestBinding.bind(holder.itemView)
    }

}
