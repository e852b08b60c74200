/*
 * Binds acquaintance tasks into rows and turns taps into a stream of the tapped task. Each holder
 * gets this adapter as its click listener, and onClick expects the tapped view's tag to be that
 * holder; it resolves the holder's position and emits the task on acquaintanceClicks.
 */
package app.acquaintance

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.Acquaintance
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The acquaintance tasks: each with its text and, until it is done, its button. */
class AcquaintanceAdapter : ItemListSection(), View.OnClickListener {

    /**
     * With one spare buffer slot, tryEmit never suspends; a tap is dropped if a slow collector
     * leaves the buffer full.
     */
    private val clicks = MutableSharedFlow<Acquaintance>(extraBufferCapacity = 1)

    val acquaintanceClicks = clicks.asSharedFlow()

    override fun getLayoutRes(position: Int): Int = R.layout.item_acquaintance

    override fun createSectionHolder(layoutRes: Int, view: View): RecyclerView.ViewHolder = AcquaintanceViewHolder(view, this)

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        val task = item as Acquaintance
        with((viewHolder as AcquaintanceViewHolder).viewBinding) {
            title.text = task.title
            description.text = task.description
            button.text = task.button?.text
            // The button shows only for unfinished tasks that have one.
            button.isVisible = !task.isCompleted && task.button != null
            done.isVisible = task.isCompleted
        }
    }

    override fun onClick(v: View) {
        val holder = v.tag as? AcquaintanceViewHolder ?: return
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        // Emits through the holder's own bound adapter, so positions are read from the adapter
        // that bound it.
        val adapter = holder.bindingAdapter as? AcquaintanceAdapter ?: return
        adapter.clicks.tryEmit(adapter.getItemAt(position) as Acquaintance)
    }
}
