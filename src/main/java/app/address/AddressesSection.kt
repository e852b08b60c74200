/*
 * A single-choice list of addresses that turns row clicks into a stream of picked addresses.
 * Clicks on AddressViewHolder rows reach onClick, which looks up the Address at the holder's
 * position and emits it to selectionEvents. Consumers read selectionState, which throttles that
 * stream with a 500 ms window.
 */
package app.address

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.Address
import com.quarovex.saas.directions.R
import app.common.FlowConverters
import app.items.DiffItem
import app.items.SelectionAdapter
import app.items.SelectionMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AddressesSection : SelectionAdapter(SelectionMode.SINGLE_CHOICE), View.OnClickListener {

    /**
     * With extraBufferCapacity 5, tryEmit can succeed without suspending while up to five events
     * wait for slow collectors; when that buffer is full, tryEmit returns false and the click is
     * lost.
     */
    val selectionEvents = MutableSharedFlow<Address>(extraBufferCapacity = 5)

    val selectionState = FlowConverters.throttle(selectionEvents.asSharedFlow(), 500L)

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return AddressViewHolder(view, this)
    }

    override fun updateCheckState(holder: RecyclerView.ViewHolder, checked: Boolean) {
        val binding = (holder as AddressViewHolder).viewBinding
        binding.option.isChecked = checked
    }

    override fun bindContent(holder: RecyclerView.ViewHolder, item: DiffItem, checked: Boolean, payloads: List<Any>) {
        val address = item as Address
        with(holder as AddressViewHolder) {
            viewBinding.option.text = address.getDisplayName(itemView.context, true)
            viewBinding.option.isChecked = checked
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_address_choose
    }

    override fun onClick(view: View) {
        // Each step bails out quietly with no event: a view without the holder tag, a holder no
        // longer bound (NO_POSITION), a holder of another adapter, or a null item.
        val holder = view.tag as? AddressViewHolder ?: return
        val index = holder.bindingAdapterPosition
        if (index == RecyclerView.NO_POSITION) return
        val section = holder.bindingAdapter as? AddressesSection ?: return
        val address = section.getItemAt(index) as Address? ?: return
        section.selectionEvents.tryEmit(address)
    }
}
