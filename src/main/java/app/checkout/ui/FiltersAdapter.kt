/*
 * Shows Filterable items as filter rows and turns taps into events on two shared flows. A clear
 * tap emits an unchecked copy on filterUpdates. A tap on an enabled row either emits on
 * filterDialogRequests, when the filter is variable, or emits a checked copy, when it is
 * unchecked. onClick only emits, so rows change only when new items are submitted.
 */
package app.checkout.ui

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.Filterable
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FiltersAdapter : ItemListSection(), View.OnClickListener {

    /**
     * Both flows buffer 5 values, no replay. onClick uses tryEmit, so a tap never suspends.
     */
    val filterUpdates = MutableSharedFlow<Filterable>(extraBufferCapacity = 5)
    val filterUpdatesFlow = FlowConverters.convert(filterUpdates.asSharedFlow())
    val filterDialogRequests = MutableSharedFlow<Filterable>(extraBufferCapacity = 5)
    val filterDialogFlow = FlowConverters.convert(filterDialogRequests.asSharedFlow())

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_filter

    override fun createSectionHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return FilterViewHolder(itemView, this)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        val viewHolder = holder as FilterViewHolder
        val filterable = item as Filterable
        val binding = viewHolder.viewBinding
        val root = binding.root
        root.contentDescription = root.context.getString(R.string.accessibility_filter, filterable.getLabel(root.context))
        root.isSelected = filterable.isChecked
        // E.g. a checked switchable filter shows the clear button, but while it is computing the
        // button is hidden and the progress bar shows instead.
        binding.clear.visibility =
            if (filterable.isSwitchable && filterable.isChecked && !filterable.isComputing) View.VISIBLE else View.GONE
        binding.progress.visibility = if (!filterable.isComputing) View.GONE else View.VISIBLE
        // The down arrow shows for every filter that is not switchable, and for a switchable one
        // only when it is unchecked and variable.
        if (filterable.isSwitchable && (filterable.isChecked || !filterable.isVariable)) {
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                AppCompatResources.getDrawable(viewHolder.itemView.context, R.drawable.ic_arrow_down_black),
                null
            )
        }
        binding.title.isEnabled = filterable.isEnabled
        binding.title.text = filterable.getLabel(root.context)
    }

    override fun onClick(view: View) {
        val viewHolder = view.tag as? FilterViewHolder ?: return
        val adapterPosition = viewHolder.bindingAdapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) return

        val adapter = viewHolder.bindingAdapter as? FiltersAdapter ?: return
        val updates = adapter.filterUpdates
        val dialogRequests = adapter.filterDialogRequests
        val item = adapter.getItemAt(adapterPosition) as Filterable? ?: return

        when {
            // Clear is tested before isEnabled, so a clear tap emits even for a disabled item.
            view.id == R.id.clear -> {
                updates.tryEmit(item.copyWithChecked(false))
            }

            // A variable item goes to the dialog whether checked or not, and a checked item that
            // is not variable emits nothing.
            item.isEnabled -> when {
                item.isVariable -> dialogRequests.tryEmit(item)
                !item.isChecked -> updates.tryEmit(item.copyWithChecked(true))
            }
        }
    }

}
