/*
 * A section whose items are lists of home buttons, each rendered by a ButtonsViewHolder that hosts
 * its own nested adapter. Click events, pairing a button with an Int, and animation events travel
 * from the holders into two shared flows that this section creates and also exposes read-only.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import app.items.AbstractSection
import app.items.DiffItem
import com.quarovex.data.valueobject.HomeButton
import util.KeyValuePair
import com.quarovex.saas.directions.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ButtonsSectionAdapter(
) : AbstractSection() {

    val buttonClicks = MutableSharedFlow<KeyValuePair<HomeButton, Int>>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val buttonClicksFlow = FlowConverters.asCommonFlow(buttonClicks.asSharedFlow())

    val buttonAnimated = MutableSharedFlow<HomeButton>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val buttonAnimatedFlow = buttonAnimated.asSharedFlow()

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_home_buttons
    }

    /**
     * The item is cast unchecked to a list of DiffItem; a null item is passed on to the nested
     * adapter as is.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        (viewHolder as ButtonsViewHolder).buttonsAdapter
            .submitItems(item as List<DiffItem>?, null)
    }

    override fun createSectionHolder(
        viewType: Int,
        view: View
    ): RecyclerView.ViewHolder {
        return ButtonsViewHolder(view, buttonClicks, buttonAnimated)
    }
}
