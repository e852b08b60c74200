/*
 * Shows one row that holds a horizontal RecyclerView, which joins every base section through a
 * ConcatAdapter. Each bind builds a fresh ConcatAdapter and swaps it in. It moves the holder's
 * data observer from the old adapter to the new one and replaces the spacing decoration. It then
 * hides the list and indicator when the sections have no items. Attaching installs a snap helper
 * and binds the indicator, and detaching removes both. Recycling drops the adapter, so a recycled
 * holder keeps no reference to the sections.
 */
package app.items

import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.pager.RecyclerViewBridgeFactory
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.quarovex.core.ui.R
import app.ui.SpacingItemDecoration

class HorizontalWrapperSection(
    val pool: RecyclerView.RecycledViewPool? = null,
    val snapToPage: Boolean,
    val showIndicator: Boolean = true,
    val spacing: Int,
    val marginStart: Int = 0,
    val marginEnd: Int = 0,
    vararg val baseSections: SectionAdapter
) : SectionAdapter() {

    override fun getLayoutRes(viewType: Int) = R.layout.section_horizontal_wrapper

    override fun bindSectionItem(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The cast holds because createSectionHolder builds every holder of this section as a
        // HorizontalSectionViewHolder.
        holder as HorizontalSectionViewHolder

        // With isolated view types off, child sections keep their own view type ids, so sections
        // that use the same id share holders in the inner list.
        val adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            *baseSections
        )

        val recyclerView = holder.viewBinding.horizontalRecyclerView
        val previous = recyclerView.adapter
        // The observer is removed before the swap so it does not stay registered on the adapter
        // being replaced.
        previous?.unregisterAdapterDataObserver(holder.dataObserver)
        recyclerView.adapter = adapter
        (previous as? ConcatAdapter)?.let { old -> old.adapters.forEach { old.removeAdapter(it) } }
        holder.viewBinding.horizontalRecyclerView.adapter?.registerAdapterDataObserver(holder.dataObserver)

        // Only the decoration added below is expected here, so removing index 0 keeps spacing from
        // stacking up on every rebind.
        if (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(SpacingItemDecoration(spacing, marginStart, marginEnd))
        holder.indicatorVisible = showIndicator
        // This is the total over all base sections, for example 3 + 0 + 5 = 8.
        holder.itemCount = recyclerView.adapter?.itemCount ?: 0
        recyclerView.isVisible = holder.itemCount != 0
        // The indicator shows only when showIndicator is true and there is at least one item.
        holder.viewBinding.indicator.isVisible = !(!holder.indicatorVisible || holder.itemCount == 0)
    }

    /**
     * The whole horizontal strip counts as one row of the outer list.
     */
    override fun sectionCount() = 1

    override fun createSectionHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return HorizontalSectionViewHolder(itemView, pool)
    }

    /**
     * A new snap helper is created on each attach, because detach clears the previous one from the
     * list.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as HorizontalSectionViewHolder
        if (snapToPage) {
            holder.snapHelper = PagerSnapHelper()
        } else {
            // gravity snap helper aligned to the start edge
            val snapHelper = GravitySnapHelper(Gravity.START)
            // Smooth snapping takes 100 ms per inch scrolled; a larger value scrolls more slowly.
            snapHelper.scrollMsPerInch = 100f
            holder.snapHelper = snapHelper
        }
        val horizontalRecyclerView = holder.viewBinding.horizontalRecyclerView
        holder.snapHelper?.attachToRecyclerView(horizontalRecyclerView)
        RecyclerViewBridgeFactory().bindIndicator(holder.viewBinding.indicator, horizontalRecyclerView)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as HorizontalSectionViewHolder
        // Passing null detaches the helper, so the next attach can install a fresh one.
        holder.snapHelper?.attachToRecyclerView(null)
        holder.viewBinding.indicator.detachFromRecyclerView()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as HorizontalSectionViewHolder
        holder.viewBinding.horizontalRecyclerView.adapter?.unregisterAdapterDataObserver(holder.dataObserver)
        // Clearing the adapter lets the recycled holder drop its hold on the base sections until
        // it is bound again.
        holder.viewBinding.horizontalRecyclerView.adapter = null
    }
}
