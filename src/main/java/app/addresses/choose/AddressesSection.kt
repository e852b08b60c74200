/*
 * Single-choice list section of addresses that binds each Address as a checkable option labelled
 * with its subtitle and publishes the tapped one on addressClicks. Holders get this section as
 * their click listener, and onClick maps the tapped view back to an address through the holder
 * stored in the view's tag.
 */
package app.addresses.choose

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.SelectionAdapter
import app.items.SelectionMode
import com.quarovex.data.valueobject.Address
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class AddressesSection : SelectionAdapter(SelectionMode.SINGLE_CHOICE), View.OnClickListener {

    val addressClicks = MutableSharedFlow<Address>(extraBufferCapacity = 5)

    /**
     * Changes only the check mark, leaving the bound text as it is.
     */
    override fun updateCheckState(viewHolder: RecyclerView.ViewHolder, checked: Boolean) {
        (viewHolder as AddressViewHolder).viewBinding.option.isChecked = checked
    }

    override fun bindContent(viewHolder: RecyclerView.ViewHolder, data: DiffItem, checked: Boolean, list: List<Any>) {
        (viewHolder as AddressViewHolder)
        (data as Address).apply {
            viewHolder.viewBinding.option.text = getSubtitle(viewHolder.itemView.context)
            viewHolder.viewBinding.option.isChecked = checked
        }
    }

    /**
     * Taps on holders with no adapter position are ignored; position and item come from the
     * holder's bindingAdapter, so the index stays local to this section even inside a combined
     * adapter.
     */
    override fun onClick(v: View) {
        if (v.tag is AddressViewHolder) {
            (v.tag as AddressViewHolder).let { holder ->
                holder.bindingAdapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }
                    ?.let { pos ->
                        (holder.bindingAdapter as? AddressesSection)?.let { section ->
                            (section.getItemAt(pos) as Address?)?.let { address ->
                                section.addressClicks.tryEmit(address)
                            }
                        }
                    }
            }
        }
    }

    override fun getLayoutRes(viewType: Int) = R.layout.item_address_choose

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        AddressViewHolder(view, this)
}
