/*
 * Base class for one section of a ConcatAdapter-backed list that can be hidden without losing its
 * data. Subclasses supply sectionCount, layouts, holders and binding. getItemCount reports zero
 * while the section is hidden, and the notify helpers send no adapter events then, so
 * RecyclerView's count stays consistent. show and empty are delegated to VisibilityObserver, which
 * fires onShowChanged and onEmptyChanged. A scroll requested before attachment is stored and
 * replayed when the adapter attaches.
 */
package app.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

abstract class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onShowChanged: ((Boolean) -> Unit)? = null
    var onEmptyChanged: ((Boolean) -> Unit)? = null

    /**
     * Section-relative position and pixel offset, held until the adapter is attached.
     */
    var pendingScroll: Pair<Int, Int>? = null

    /**
     * Set on attach and cleared on detach; scroll, post and decoration calls do nothing while it
     * is null.
     */
    var recyclerView: RecyclerView? = null

    private var show by VisibilityObserver(this, 0)
    var empty by VisibilityObserver(this, 1)

    fun isShown() = show

    // Position of this section's first item inside the parent ConcatAdapter
    fun sectionStart(): Int {
        // Sums the item counts of the adapters ahead of this one; with sections of 3 and 5 items
        // before it, start is 8. If this adapter is not found, the total of all counts is
        // returned, and if the parent is not a ConcatAdapter, 0 is returned.
        var start = 0
        (recyclerView?.adapter as? ConcatAdapter)?.let { concatAdapter ->
            for (adapter in concatAdapter.adapters) {
                if (adapter === this) return start
                start += adapter.itemCount
            }
        }
        return start
    }

    open fun onRemoved(start: Int, count: Int) {
        notifyRemovedIfShown(start, count)
    }

    open fun onInserted(start: Int, count: Int) {
        notifyInsertedIfShown(start, count)
    }

    open fun onChanged(start: Int, itemCount: Int, payload: Any?) {
        notifyChangedIfShown(start, itemCount, payload)
    }

    fun setShown(isShown: Boolean, forceUpdate: Boolean = false) {
        // show is updated before notifying, so getItemCount already reflects the new state when
        // RecyclerView queries it. Hiding removes sectionCount items and showing inserts them.
        // forceUpdate only triggers a refresh when visibility did not change.
        val showBefore = show
        show = isShown
        when {
            showBefore && !isShown -> {
                notifyItemRangeRemoved(0, sectionCount())
            }
            !showBefore && isShown -> {
                notifyItemRangeInserted(0, sectionCount())
            }
            forceUpdate -> {
                notifyItemRangeChanged(0, sectionCount(), null)
            }
        }

    }

    abstract fun sectionCount(): Int
    abstract fun getLayoutRes(position: Int): Int

    final override fun getItemCount() = if (isShown()) sectionCount() else 0

    final override fun getItemViewType(position: Int) = getLayoutRes(position)

    final override fun onCreateViewHolder(parent: ViewGroup, layoutRes: Int): RecyclerView.ViewHolder {
        // The view type is the layout resource, so it is inflated directly here.
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return createSectionHolder(layoutRes, view)
    }

    abstract fun createSectionHolder(layoutRes: Int, view: View): RecyclerView.ViewHolder

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The bind without payloads passes an empty list, so subclasses handle full and partial
        // binds in one method.
        bindSectionItem(holder, position, mutableListOf())
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindSectionItem(holder, position, payloads)
    }

    abstract fun bindSectionItem(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // A scroll deferred by scrollOrDefer runs once here and is then cleared.
        pendingScroll?.let {
            scrollTo(it.first, it.second)
            pendingScroll = null
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun runAfterLayout(onEnd: () -> Unit) {
        recyclerView?.post { onEnd() }
    }

    fun scrollOrDefer(pos: Int, tag: Int) {
        if (recyclerView != null) scrollTo(pos, tag) else pendingScroll = Pair(pos, tag)
    }

    /**
     * pos is relative to this section and is shifted by sectionStart. With a LinearLayoutManager,
     * tag is used as the pixel offset; otherwise a plain scrollToPosition is used.
     */
    fun scrollTo(pos: Int, tag: Int) {
        (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(sectionStart() + pos, tag)
            ?: recyclerView?.scrollToPosition(sectionStart() + pos)
    }

    fun endItemAnimations() {
        recyclerView?.itemAnimator?.endAnimations()
    }

    fun notifyInsertedIfShown(start: Int, count: Int) {
        if (isShown()) {
            notifyItemRangeInserted(start, count)
            recyclerView?.invalidateItemDecorations()
        }
        // empty is recomputed even while the section is hidden, so empty-state callbacks follow
        // the data regardless of visibility.
        empty = sectionCount() == 0
    }

    fun notifyRemovedIfShown(start: Int, count: Int) {
        if (isShown()) {
            notifyItemRangeRemoved(start, count)
            recyclerView?.invalidateItemDecorations()
        }
        empty = sectionCount() == 0
    }

    fun notifyChangedIfShown(start: Int, itemCount: Int, payload: Any?) {
        if (isShown())
            notifyItemRangeChanged(start, itemCount, payload)
    }

    companion object {

        /**
         * Animates changes to the item view's bounds made inside itemViewChanges over 100 ms.
         * itemView must be a ViewGroup, or the cast throws.
         */
        fun animateHolderChanges(holder: RecyclerView.ViewHolder, itemViewChanges: () -> Unit) {
            val transition = ChangeBounds().apply {
                setDuration(100)
            }
            TransitionManager.beginDelayedTransition(holder.itemView as ViewGroup, transition)
            itemViewChanges()
        }
    }
}
