package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.asCommonFlow
import app.items.AbstractSection
import app.items.DiffItem
import com.quarovex.saas.directions.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ButtonsSectionAdapter(
) : AbstractSection<List<DiffItem>>() {

    /**
     * With no replay, a click emitted while nothing collects is lost. DROP_OLDEST lets tryEmit
     * always succeed without suspending, discarding the oldest once five are pending.
     */
    val buttonClicks = MutableSharedFlow<Any>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val buttonClicksFlow = buttonClicks.asSharedFlow().asCommonFlow()

    val buttonAnimated = MutableSharedFlow<Any>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val buttonAnimatedFlow = buttonAnimated.asSharedFlow()

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_home_buttons
    }

    /**
     * The cast holds because createSectionHolder only creates ButtonsViewHolder.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: List<DiffItem>?, payloads: ArrayList<Any>) {
        (viewHolder as ButtonsViewHolder).buttonsAdapter
            .submitItems(item)
    }

    override fun createSectionHolder(
        viewType: Int,
        view: View
    ): RecyclerView.ViewHolder {
        return ButtonsViewHolder(view, buttonClicks, buttonAnimated)
    }
}
