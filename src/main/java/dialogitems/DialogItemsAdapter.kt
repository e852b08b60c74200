/*
 * Shows dialog items in a paging section, binding each row's name, brand and Glide-loaded image,
 * and publishes tapped items on a shared flow. The adapter is the click listener given to every
 * view holder, and onClick finds the holder through the clicked view's tag.
 */
package dialogitems

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.PagingSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.DialogItem
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class DialogItemsAdapter : PagingSection(), View.OnClickListener {

    /**
     * tryEmit never suspends: up to five clicks can wait for slow collectors, and with no
     * collector a click is dropped.
     */
    private val _clicks = MutableSharedFlow<DialogItem>(extraBufferCapacity = 5)
    val clicks get() = _clicks

    override fun getLayoutRes(viewType: Int) = R.layout.item_dialog_item

    override fun createSectionHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return DialogItemViewHolder(itemView, this)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem?, position: Int, payloads: MutableList<Any>) {
        holder as DialogItemViewHolder
        val item = item as DialogItem?
        if (!payloads.isNullOrEmpty()) return
        holder.viewBinding.tvName.text = item?.name
        holder.viewBinding.tvManufacturer.text = item?.brandName
        Glide.with(holder.viewBinding.image).load(item?.imageUrl).into(holder.viewBinding.image)
    }

    override fun onClick(v: View) {
        v.let {
            if (it.tag is DialogItemViewHolder) {
                val this_holder = it.tag as DialogItemViewHolder
                val adapterPosition = this_holder.bindingAdapterPosition
                // Holders being removed or not yet laid out have no position, so the click is
                // ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return
                // The click is reported by the adapter that bound this holder
                val adapter = this_holder.bindingAdapter as? DialogItemsAdapter
                val item = adapter?.getItemAt(adapterPosition) as DialogItem?
                item?.let{
                    adapter?._clicks?.tryEmit(it)
                }
            }
        }
    }
}
