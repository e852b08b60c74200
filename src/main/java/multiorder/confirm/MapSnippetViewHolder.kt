/*
 * Holds the map snippet binding and, on creation, sets the given adapter as the map image's click
 * listener, so taps reach its flow.
 */
package multiorder.confirm

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

internal class MapSnippetViewHolder(
  itemView: View, 
  onClickListener: MapSnippetAdapter
) : RecyclerView.ViewHolder(itemView) {
  val binding by ViewBindingDelegate(MapSnippetViewBinder())

  init {
    binding.mapSnippet.setOnClickListener(onClickListener)
  }
}
