/*
 * Shows address suggestions as a RecyclerView section. Each view holder gets this adapter as its
 * click listener, and clicks are turned into a stream of selected suggestions that the screen
 * collects.
 */
package addressedit

import app.items.ItemListSection
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.AddressSuggest
import com.quarovex.saas.directions.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.common.FlowConverters
import app.items.DiffItem

class SuggestionsAdapter : ItemListSection(), View.OnClickListener {

    /**
     * tryEmit never suspends here: up to 5 selections wait for slow collectors, and later taps are
     * dropped while the buffer is full.
     */
    private val selectionEvents = MutableSharedFlow<AddressSuggest>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * Collectors see the selections through FlowConverters.throttle with a 500 ms window.
     */
    val selections = FlowConverters.throttle(selectionEvents.asSharedFlow(), 500L)

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_address

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        AddressViewHolder(view, this)

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        data: DiffItem,
        itemPosition: Int,
        payloads: List<Any>
    ) = with(viewHolder as AddressViewHolder) {
        (data as AddressSuggest).run {
            viewBinding.title.text = name
            viewBinding.subtitle.text = getDistanceText(viewBinding.subtitle.context)
        }
    }

    override fun onClick(v: View) {
        // Only views whose tag holds an AddressViewHolder are handled, and any other click is
        // ignored.
        if (v.tag !is AddressViewHolder) return
        val itemViewHolder = v.tag as AddressViewHolder
        val position = itemViewHolder.bindingAdapterPosition
        // NO_POSITION appears while a layout is pending or after the item was removed, so the
        // click is dropped.
        if (position == RecyclerView.NO_POSITION) return

        // The event is sent through the adapter that actually bound the holder, not this instance.
        val sectionAdapter = itemViewHolder.bindingAdapter as? SuggestionsAdapter ?: return
        val item = sectionAdapter.getItemAt(position) as AddressSuggest
        sectionAdapter.selectionEvents.tryEmit(item)
    }
}
