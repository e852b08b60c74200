/*
 * Creates the map snippet view binding from a view holder's item view, for use by the view binding
 * delegate.
 */
package multiorder.confirm

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemMapSnippetBinding

internal class MapSnippetViewBinder : (RecyclerView.ViewHolder) -> ItemMapSnippetBinding {
  override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemMapSnippetBinding {
    return ItemMapSnippetBinding.bind(viewHolder.itemView)
  }
}
