/*
 * A single-row section with a button and an info text, where each tap becomes a Unit event on its
 * own shared flow. Holders wire both views to this adapter and tag them with themselves, and
 * onClick tells the two views apart by id.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.collectAsFlow
import app.items.AbstractSection
import app.ui.setClickableSpanText
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ManufactureSectionAdapter : AbstractSection(), View.OnClickListener {

    /**
     * Gives the section its one Unit item at construction, since the row binds no data.
     */
    init {
        setItem(Unit)
    }

    private val buttonClickFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val buttonClickEvents = buttonClickFlow.asSharedFlow().collectAsFlow()

    private val textClickFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val textClickEvents = textClickFlow.asSharedFlow().collectAsFlow()

    override fun onClick(v: View) {
        when (v.tag) {
            is ManufactureButtonViewHolder -> v.tag as ManufactureButtonViewHolder
            else -> return
        }.run {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                null
            } else {
                // The button id goes to the button flow; any other tagged view, here the info
                // text, goes to the text flow.
                when (v.id) {
                    R.id.button -> buttonClickFlow.tryEmit(Unit)
                    else -> textClickFlow.tryEmit(Unit)
                }
            }
        }
    }

    override fun getLayoutRes(viewType: Int) =
        R.layout.item_item_detail_manufacture_dialog

    override fun createSectionHolder(viewType: Int, layoutView: View): RecyclerView.ViewHolder {
        return ManufactureButtonViewHolder(layoutView).apply {
            viewBinding.button.setOnClickListener(this@ManufactureSectionAdapter)
            viewBinding.button.tag = this
            // Passes this adapter as the listener for the header text; the info tag set below is
            // what onClick's tag check needs to accept such taps.
            viewBinding.info.setClickableSpanText(
                R.string.label_ask_manufacturer_header,
                R.color.black,
                this@ManufactureSectionAdapter
            )
            viewBinding.info.tag = this
        }
    }

    /**
     * Binds nothing, because both views are set up once in createSectionHolder; the casts only
     * fail fast on a wrong holder or a non-Unit item.
     */
    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Any?,
        payloads: ArrayList<Any?>?
    ) {
        holder as ManufactureButtonViewHolder
        item as Unit?
    }
}
