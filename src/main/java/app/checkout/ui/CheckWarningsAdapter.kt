/*
 * Shows CheckWarning items in a notice layout, and each holder sends its button and close taps
 * back to this adapter, which finds the row through the view's tag. A button tap emits the
 * warning's button on buttonClicks. A close tap adds the warning to dismissedWarnings and
 * resubmits the current rows, and submitItems then filters out every dismissed warning.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.Button
import com.quarovex.data.valueobject.CheckWarning
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class CheckWarningsAdapter(
    val closeEnabled: Boolean,
    val buttonEnabled: Boolean
) : ItemListSection(), View.OnClickListener {

    /**
     * This set only grows, and membership uses CheckWarning equality, so an equal warning in any
     * later submission stays hidden.
     */
    val dismissedWarnings = mutableSetOf<CheckWarning>()
    /**
     * No replay: a new collector gets no earlier click. tryEmit never suspends the
     * click handler.
     */
    val buttonClicks = MutableSharedFlow<Button>(extraBufferCapacity = 5)

    // Dismissed warnings are left out; the caller's callback is not passed on
    override fun submitItems(items: List<DiffItem>?, callback: (() -> Any?)?) {
        // A null list passes through as null, and any item that is not a CheckWarning makes the
        // cast throw.
        val filteredItems = items?.filterNot { it as CheckWarning in dismissedWarnings }
        super.submitItems(filteredItems, null)
    }

    override fun onClick(v: View) {
        val holder = v.tag as? NoticeViewHolder ?: return
        val adapterPosition = holder.bindingAdapterPosition
        // NO_POSITION means the holder is unbound or waiting for layout, so the tap is dropped.
        if (adapterPosition == RecyclerView.NO_POSITION) return

        val listSection = holder.bindingAdapter as? CheckWarningsAdapter ?: return
        val warning = listSection.getItemAt(adapterPosition) as CheckWarning? ?: return

        when (v.id) {
            R.id.button -> {
                val button = warning.button
                if (button != null) {
                    // With no collector the click is simply dropped; with a slow collector and
                    // five clicks already buffered, tryEmit returns false and this click is lost.
                    listSection.buttonClicks.tryEmit(button)
                }
            }
            R.id.close -> {
                dismissedWarnings.add(warning)
                // Resubmits the rows now shown so the filter in submitItems drops the newly closed
                // one; e.g. three rows with the middle one closed become two.
                val remaining = (0 until listSection.itemCount).mapNotNull { listSection.getItemAt(it) as DiffItem? }
                listSection.submitItems(remaining, null)
            }
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        NoticeViewHolder(view, this, closeEnabled, buttonEnabled)

    override fun getLayoutRes(type: Int): Int = R.layout.item_notice

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        val viewHolder = holder as NoticeViewHolder
        val warning = item as CheckWarning
        viewHolder.bind(warning)
    }

}
