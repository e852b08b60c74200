package addressedit

import app.items.ItemListSection
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.AddressSuggest
import com.quarovex.saas.directions.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import util.throttled

/**
 * The lookup goes through the holder's binding adapter, so each adapter emits its own item on its
 * own flow, even when the same listener serves several.
 */
class SuggestionsAdapter : ItemListSection<AddressViewHolder, AddressSuggest>(), View.OnClickListener {

    /**
     * tryEmit never suspends. With no collector a selection is lost, and once five are waiting,
     * newer ones are discarded.
     */
    private val selectionEvents = MutableSharedFlow<AddressSuggest>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    val selections = selectionEvents.asSharedFlow().throttled()

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_address

    override fun createSectionHolder(viewType: Int, view: View): AddressViewHolder =
        AddressViewHolder(view, this)

    override fun bindItem(
        viewHolder: AddressViewHolder,
        data: AddressSuggest,
        itemPosition: Int,
        payloads: List<Any>
    ) = with(viewHolder) {
        data.run {
            viewBinding.title.text = title
            viewBinding.subtitle.text = subtitle(viewBinding.subtitle.context)
        }
    }

    override fun onClick(v: View) {
        if (v.tag !is AddressViewHolder) return
        val itemViewHolder = v.tag as AddressViewHolder
        val position = itemViewHolder.bindingAdapterPosition
        // NO_POSITION means the holder is removed or awaiting layout, so the click is ignored
        // instead of being mapped to an item.
        if (position == RecyclerView.NO_POSITION) return

        val sectionAdapter = itemViewHolder.bindingAdapter as? SuggestionsAdapter ?: return
        val item = sectionAdapter.getItemAt(position) ?: return
        sectionAdapter.selectionEvents.tryEmit(item)
    }
}
