/*
 * Shows each Address as a RecyclerView row and republishes taps on rows as a flow. bindItem fills
 * an ItemMyAddressBinding either with a located address's details or with an add prompt. onClick
 * maps the tapped view back to its Address through the holder kept in the view tag, then emits it
 * on clickEvents.
 */
package app.addresses

import app.items.DiffItem
import app.items.ItemListSection
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemMyAddressBinding
import com.quarovex.data.valueobject.Address
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Адаптер адресов
 */
class AddressesAdapter : ItemListSection(), View.OnClickListener {

    /**
     * tryEmit never suspends, so a tap is lost when nothing collects and is dropped once
     * collectors lag by more than five.
     */
    private val _clicks = MutableSharedFlow<Address>(extraBufferCapacity = 5)
    val clickEvents = _clicks.asSharedFlow()

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payload: List<Any>) {
        val binding: ItemMyAddressBinding = (viewHolder as AddressViewHolder).viewBinding

        val address = item as Address

        if (address.hasCoordinates) {
            // адрес уже добавлен - отображаем его название, текст и иконку
            with(binding) {

                title.text = address.name
                this.address.text = address.address
                // Hidden for null or empty text, so a row with only a name shows just the title.
                this.address.isVisible = !address.address.isNullOrEmpty()
                arrow.isVisible = true

                // Home is checked first, so an address flagged both home and work gets the home
                // pin.
                when {
                    address.isHome -> icon.setImageResource(R.drawable.ic_address_home_pin)
                    address.isWork -> icon.setImageResource(R.drawable.ic_address_work_pin)
                    else -> icon.setImageResource(R.drawable.ic_address_pin)
                }

            }

        } else {
            // если адрес не добавлен - отображаем пункты добавления (домой, на работу ...)
            with(binding) {
                icon.setImageResource(R.drawable.ic_add_pin)
                title.apply {
                    // Both are hidden here because a recycled holder may still show them from a
                    // located address bound earlier.
                    binding.address.isGone = true
                    arrow.isGone = true
                    if (address.isHome) setText(context.getString(R.string.label_add_home_address))
                    else if (address.isWork) setText(context.getString(R.string.label_add_work_address))
                }
            }
        }

    }

    override fun onClick(v: View) {
        if (v.tag is AddressViewHolder) {
            v.tag.let { it as AddressViewHolder }.run {
                val pos = bindingAdapterPosition
                // NO_POSITION occurs for rows being removed or not yet laid out, and such taps are
                // skipped instead of reading a wrong index.
                if (pos != RecyclerView.NO_POSITION) {
                    (bindingAdapter as? AddressesAdapter)?.run {
                        getItemAt(pos)?.let { it as Address }?.let {
                            _clicks.tryEmit(it)
                        }
                    }
                }
            }
        }
    }

    override fun createSectionHolder(viewType: Int, itemView: View) = AddressViewHolder(itemView, this)

    override fun getLayoutRes(viewType: Int) = R.layout.item_my_address

}
