/*
 * Section backed by Paging's AsyncPagingDataDiffer. PagingData pages are submitted here, diffed
 * with SectionDiffCallback, and reported back to this section as list updates. Row count comes
 * from the differ, and rows can be null while their page is not loaded. refresh and retry go
 * straight to the differ, and pagingAdapter exposes it to screens.
 */
package app.items

import androidx.lifecycle.Lifecycle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.Item

abstract class PagingSection : SectionAdapter(), ListUpdateCallback {

    internal val differ = AsyncPagingDataDiffer(SectionDiffCallback(), this)
    /** The differ as the screens name it (retry, loadStateFlow, submitData). */
    val pagingAdapter get() = differ

    final override fun sectionCount() = differ.itemCount

    final override fun bindSectionItem(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Here getItem, unlike peek, also tells Paging which position is being shown, which can
        // trigger loading the next page.
        val item = differ.getItem(position)
        bindItem(viewHolder, item, position, payloads)
    }

    abstract fun bindItem(viewHolder: RecyclerView.ViewHolder, item: DiffItem?, position: Int, payloads: MutableList<Any>)

    @Suppress("NOTHING_TO_INLINE")
    open fun getItem(position: Int): Item? {
        // Returns null for an unloaded row, and throws if a loaded row is not an Item.
        return getItemAt(position) as Item?
    }

    @Suppress("NOTHING_TO_INLINE")
    fun getItemAt(position: Int): DiffItem? {
        // peek reads the row without signalling access, so lookups outside binding do not trigger
        // page loads.
        return differ.peek(position)
    }

    /** Pages of any item type the section's rows read (Feature, ItemReview, ...). */
    @Suppress("UNCHECKED_CAST")
    suspend fun submitPagingData(data: PagingData<out DiffItem>) {
        // The cast lets pages of any DiffItem subtype go into the one differ, which only reads
        // items from the data.
        differ.submitData(data as PagingData<DiffItem>)
    }

    @Suppress("UNCHECKED_CAST")
    fun submitData(lifecycle: Lifecycle, data: PagingData<out DiffItem>) {
        // Submits the pages tied to the given lifecycle, so the differ does not need a coroutine
        // from the caller.
        differ.submitData(lifecycle, data as PagingData<DiffItem>)
    }

    fun refresh() {
        differ.refresh()
    }

    fun retry() {
        differ.retry()
    }

    final override fun onMoved(fromPosition: Int, toPosition: Int) {
        if (isShown()) notifyItemMoved(fromPosition, toPosition)
    }
}
