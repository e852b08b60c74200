/*
 * Section adapter that shows one MultiCheck as a map image and reports taps as Unit events on a
 * shared flow. Holders set this adapter as the image's click listener, so onClick runs on every
 * map tap.
 */
package multiorder.confirm

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.MapSnippetTransformation
import app.items.AbstractSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

internal class MapSnippetAdapter : AbstractSection(), View.OnClickListener {
  /**
   * The five extra slots hold taps a slow collector has not taken yet; once they are full, tryEmit
   * returns false and the tap is lost.
   */
  val clickEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

  override fun getLayoutRes(viewType: Int): Int {
    return R.layout.item_map_snippet
  }

  override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, list: ArrayList<Any?>?) {
    val viewHolder = holder as MapSnippetViewHolder
    val order = item as MultiCheck?
    viewHolder.binding.run {
      Glide
        .with(mapSnippet)
        .load(order?.buildMapUrl())
        .transform(MapSnippetTransformation())
        .into(mapSnippet)
    }
  }

  override fun onClick(view: View) {
    clickEvents.tryEmit(Unit)
  }

  override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
    return MapSnippetViewHolder(view, this)
  }
}
