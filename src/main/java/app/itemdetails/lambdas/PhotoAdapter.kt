/*
 * Shows the photos as a single-choice selection list. The checked row is drawn opaque and the
 * others at half alpha. Every row shares one click listener, which finds its holder through the
 * view tag and emits that row's adapter position on a flow that callers read through positions.
 */
package app.itemdetails.lambdas

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPhotoBinding
import app.items.DiffItem
import app.items.SelectionAdapter
import app.items.SelectionMode
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.ItemPhoto
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The photo viewer's strip of the item's photos: the photo shown is checked (drawn whole, the
 * others faded); a tap on one hands its position on, to move the viewer there.
 */
class PhotoAdapter : SelectionAdapter(SelectionMode.SINGLE_CHOICE), View.OnClickListener {
    /**
     * With one slot of buffer, tryEmit holds a click for a slow collector without suspending. A
     * second click before it is collected makes tryEmit return false and is dropped.
     */
    private val positionClicks = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val positions = positionClicks.asSharedFlow()

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_photo

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(view) {}.also {
            // The holder is stored in the tag so the shared onClick can recover it from the
            // clicked view.
            view.tag = it
            view.setOnClickListener(this)
        }

    override fun updateCheckState(viewHolder: RecyclerView.ViewHolder, checked: Boolean) {
        viewHolder.itemView.isSelected = checked
        viewHolder.itemView.alpha = if (checked) 1f else 0.5f
    }

    override fun bindContent(viewHolder: RecyclerView.ViewHolder, data: DiffItem, checked: Boolean, payloads: List<Any>) {
        val image = ItemPhotoBinding.bind(viewHolder.itemView).image
        Glide.with(image).load((data as ItemPhoto).url).centerCrop().into(image)
        // The check state is applied again because a recycled view still has the alpha and
        // selection of the row it showed before.
        updateCheckState(viewHolder, checked)
    }

    override fun onClick(v: View) {
        // A view whose row has been removed or is no longer bound reports NO_POSITION, and its
        // click is ignored.
        val position = (v.tag as RecyclerView.ViewHolder).bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) positionClicks.tryEmit(position)
    }
}
