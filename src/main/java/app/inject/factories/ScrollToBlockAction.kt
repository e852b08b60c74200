/*
 * Scrolls the fragment's secondList so that the section showing a given SpecialBlock begins at the
 * top, by searching the list's ConcatAdapter for the child adapter that holds that block.
 */
package app.inject.factories

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.items.SectionAdapter
import com.quarovex.data.valueobject.SpecialBlock
import com.quarovex.saas.ma.ui.special_detail.SpecialDetailFragment

class ScrollToBlockAction(private val fragment: SpecialDetailFragment) : suspend (SpecialBlock) -> Unit {
    override suspend fun invoke(item: SpecialBlock) {
        // If the list has no ConcatAdapter, there are no block sections to search, so nothing
        // happens.
        val concatAdapter = fragment.viewBinding.secondList.adapter as? ConcatAdapter ?: return
        val adapter = concatAdapter.adapters.firstOrNull { it is BaseSpecialBlockAdapter && it.item == item } as? SectionAdapter
        // If no child matches, or the match is not a SectionAdapter, the scroll position stays as
        // it is.
        if (adapter != null) {
            with(fragment.viewBinding.secondList.layoutManager as LinearLayoutManager) {
                // An offset of 0 aligns the section's first row with the list's top edge.
                scrollToPositionWithOffset(adapter.sectionStart(), 0)
            }
        }
    }
}
