/*
 * A list section that draws one AvailabilityIndex per row. bindItem tints the label's background
 * with the item's parsed colour, sets the label text and picks an arrow from the direction code.
 * The delegate passes itself to each holder it creates, and its onClick forwards the tapped view
 * to the aiClick flow.
 */
package app.itemdetails

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import app.ui.clearDrawables
import app.ui.setDrawablesWithDefaults
import com.quarovex.data.valueobject.AvailabilityIndex
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class AvailabilityIndexDelegate(val aiClick: MutableSharedFlow<in View>) : AbstractSection(),
  View.OnClickListener {
  override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
    with(viewHolder as AvailabilityIndexViewHolder) {
      // A null item returns early and leaves the row untouched. A non-null item of any other type
      // throws ClassCastException at this cast.
      val adapterItem = item as AvailabilityIndex? ?: return
      ViewCompat.setBackgroundTintList(
        viewBinding.availabilityIndex,
        ColorStateList.valueOf(adapterItem.getParsedColor())
      )
      viewBinding.availabilityIndex.text = adapterItem.text

      // Direction 1 shows an up arrow and 2 shows a down arrow. Any other value clears the
      // drawables, so a recycled row does not keep the arrow from the item it showed before.
      when (adapterItem.direction) {
        1 -> viewBinding.availabilityIndex.setDrawablesWithDefaults(0, R.drawable.ic_arrow_up)
        2 -> viewBinding.availabilityIndex.setDrawablesWithDefaults(0, R.drawable.ic_arrow_down)
        else -> viewBinding.availabilityIndex.clearDrawables()
      }
    }
  }

  override fun createSectionHolder(
    viewType: Int,
    view: View,
  ): RecyclerView.ViewHolder = AvailabilityIndexViewHolder(view, this)

  override fun getLayoutRes(viewType: Int): Int = R.layout.item_availability_index

  override fun onClick(v: View) {
    // tryEmit never suspends. When the flow cannot take the view without suspending, it returns
    // false and the click is lost; the result is not checked.
    aiClick.tryEmit(v)
  }
}
