/*
 * Sets grid spans for the second recycler view: a Parent item whose Group is not full width takes
 * one span, and every other position takes two.
 */
package app.catalog

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.quarovex.data.valueobject.Group
import nestable.Parent

internal class SubgroupSpanSizeLookup(
    private val fragment: GroupsFragment,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // The global position is mapped through the ConcatAdapter to its wrapped adapter. Adapters
        // other than GroupsSection give null, so those rows take two spans.
        val result = with(fragment.viewBinding.secondRecyclerView.adapter as ConcatAdapter) {
            getWrappedAdapterAndPosition(position).let {
                (it.first as? GroupsSection)?.getItemAt(it.second)
            }
        }
        return if (result is Parent<*> && !(result.value as Group).isFullWidth) 1 else 2
    }
}
