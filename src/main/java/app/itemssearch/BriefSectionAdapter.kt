/*
 * Shows one brief-info section whose title toggles a single adapter-wide expanded flag. bindItem
 * derives the title's end arrow and the body text's visibility from that flag. onClick flips it,
 * publishes on clickEvents only when leaving the expanded state, and animates the holder change.
 * Holders from createSectionHolder are found again through the root view's tag.
 */
package app.itemssearch

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import app.items.SectionAdapter
import app.nortenex.NorteNexDispatchLambda
import com.quarovex.data.valueobject.BriefInfo
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

internal class BriefSectionAdapter : AbstractSection(), View.OnClickListener {
    /**
     * tryEmit never suspends: once five events are waiting for slow subscribers, further ones are
     * not emitted, and with no subscribers events are discarded.
     */
    @JvmField
    val clickEvents = MutableSharedFlow<Any>(extraBufferCapacity = 5)

    /**
     * One flag for the whole adapter, not one per item; it starts as true.
     */
    @JvmField
    var expanded: Boolean = true

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        val sectionHolder = holder as BriefSectionViewHolder
        val briefInfo = item as BriefInfo?
        val expanded: Boolean = this.expanded
        val title = sectionHolder.viewBinding.title
        val context = sectionHolder.viewBinding.root.context
        val drawableRes: Int
        // While expanded is true the arrow points down and the text is hidden, so the first bind
        // shows the title only.
        if (expanded) {
            drawableRes = R.drawable.ic_arrow_down_black
        } else {
            drawableRes = R.drawable.ic_arrow_up_black
        }
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            AppCompatResources.getDrawable(context, drawableRes),
            null
        )
        val text = sectionHolder.viewBinding.text
        val visibility: Int
        if (expanded) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
        text.visibility = visibility
        // The title and HTML text are set only on a full bind; a bind with payloads refreshes just
        // the arrow and the text visibility.
        if (payloads == null || payloads.isEmpty()) {
            sectionHolder.viewBinding.title.text = briefInfo?.title
            sectionHolder.viewBinding.text.text = briefInfo?.htmlText
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_brief_info
    }

    override fun onClick(view: View) {
        val holder = view.tag
        if (holder is BriefSectionViewHolder) {
            // The event fires only on a click that switches expanded from true to false, and only
            // if the holder is still bound to a BriefSectionAdapter.
            if (expanded) {
                val itemsBriefSectionAdapter: BriefSectionAdapter? =
                    holder.bindingAdapter as? BriefSectionAdapter
                if (itemsBriefSectionAdapter != null) {
                    itemsBriefSectionAdapter.clickEvents.tryEmit(Any())
                }
            }
            // Flipped before animateHolderChanges runs, so any rebind it triggers sees the new
            // value.
            expanded = !expanded
            SectionAdapter.animateHolderChanges(holder) { NorteNexDispatchLambda(this, 9)() }
        }
    }

    override fun createSectionHolder(type: Int, view: View): RecyclerView.ViewHolder {
        return BriefSectionViewHolder(view, this)
    }
}
