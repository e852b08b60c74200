/*
 * Paging section adapter for full-screen advice pages: it inflates item_full_advice, binds each
 * Advice into an AdviceSectionHolder, and turns user actions into events on buffered shared flows
 * that callers collect, mostly through read-only views. Attaching to a RecyclerView installs a
 * gesture detector that SectionSwipeListener reads and, when the parent is a ViewPager2, a
 * page-change callback; detaching removes both. Holder attach, detach and recycle start, stop and
 * reset each holder's slide progress, and attaching an advice that is not yet viewed emits its id
 * on viewedEvents. The adapter is also the click listener for the favorite, close and link
 * buttons, and finds the clicked item through the view's tag.
 */
package garvifen

import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.items.DiffItem
import app.items.PagingSection
import com.quarovex.data.valueobject.Advice
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AdviceSectionAdapter : PagingSection(), View.OnClickListener {
    /**
     * Set only in onAttachedToRecyclerView; SectionSwipeListener reads it on every intercepted
     * touch, so the adapter must be attached before touches arrive.
     */
    lateinit var swipesDetector: GestureDetectorCompat
    lateinit var touchListener: SectionSwipeListener
    lateinit var onPageChangeCallback: ItemArgs
    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem?,
        position: Int,
        diff: MutableList<Any>
    ) {
        // Holders always come from createSectionHolder, so this cast holds; diff is passed on so
        // showAdvice can refresh only part of the page.
        val holder = holder as AdviceSectionHolder
        holder.showAdvice(item as Advice?, diff)
    }

    /**
     * Five buffer slots, no replay: late collectors get no earlier event, and
     * tryEmit returns false, dropping the event, only when a slow collector leaves the buffer
     * full.
     */
    val favoriteChanges = MutableSharedFlow<Any>(extraBufferCapacity = 5)
    val linkClicks = MutableSharedFlow<Any>(extraBufferCapacity = 5)
    val prevAdviceClicks = MutableSharedFlow<Any>(extraBufferCapacity = 5)
    val nextAdviceClicks = MutableSharedFlow<Any>(extraBufferCapacity = 5)
    val closeClicks = MutableSharedFlow<Any>(extraBufferCapacity = 5)
    val viewedEvents = MutableSharedFlow<Any>(extraBufferCapacity = 5)

    /**
     * Read-only views for collectors; favoriteChanges has no such view and is used directly.
     */
    val linkClickEvents: SharedFlow<Any> = linkClicks.asSharedFlow()
    val prevAdviceEvents: SharedFlow<Any> = prevAdviceClicks.asSharedFlow()
    val nextAdviceEvents: SharedFlow<Any> = nextAdviceClicks.asSharedFlow()
    val closeEvents: SharedFlow<Any> = closeClicks.asSharedFlow()
    val viewedEventStream: SharedFlow<Any> = viewedEvents.asSharedFlow()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        swipesDetector = GestureDetectorCompat(
            recyclerView.context,
            AdviceGestureListener(this, 0)
        )
        touchListener = SectionSwipeListener(this)
        onPageChangeCallback = ItemArgs(recyclerView)

        // The same listener and callback instances are kept in fields so
        // onDetachedFromRecyclerView can remove exactly these.
        recyclerView.addOnItemTouchListener(touchListener)
        (recyclerView.parent as? ViewPager2)?.registerOnPageChangeCallback(
            onPageChangeCallback
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnItemTouchListener(touchListener)
        (recyclerView.parent as? ViewPager2)?.unregisterOnPageChangeCallback(
            onPageChangeCallback
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val holder = holder as AdviceSectionHolder
        super.onViewAttachedToWindow(holder)
        // NO_POSITION means the holder is not bound to an adapter item, for example during
        // removal, and then no viewed event is sent.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            (holder.bindingAdapter as? AdviceSectionAdapter)
                ?.let { adapter ->
                    (adapter.getItemAt(position) as Advice?)?.let {
                        if (!it.isViewed) {
                            // This method does not set isViewed, so each attach emits the id again
                            // while the flag stays false.
                            adapter.viewedEvents.tryEmit(it.id)
                        }
                    }
                }
        }

        // Points the controller at this holder before restarting it, so its callbacks reach the
        // attached page.
        holder.actions.let {
            it.viewHolder = holder
            it.restart()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val holder = holder as AdviceSectionHolder
        super.onViewDetachedFromWindow(holder)
        // Clearing the holder reference stops the controller from calling back into a page that is
        // off screen.
        holder.actions.let {
            it.viewHolder = null
            it.stop()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val holder = holder as AdviceSectionHolder
        super.onViewRecycled(holder)
        // Recycling only cancels running progress animations; new slides are set when showAdvice
        // next does a full bind.
        holder.actions.let {
            it.viewHolder = null
            it.progress.cancelAnimations()
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_full_advice
    }

    /**
     * Every holder shares this adapter's prev and next flows, so navigation from any page reaches
     * the same collectors.
     */
    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return AdviceSectionHolder(
            view = view,
            listener = this@AdviceSectionAdapter,
            onPrevAdvice = prevAdviceClicks,
            onNextAdvice = nextAdviceClicks
        )
    }

    /**
     * Views carry their holder in tag, set in AdviceSectionHolder's constructor; a view without
     * one is ignored.
     */
    override fun onClick(v: View) {
        (v.tag as? AdviceSectionHolder)
            ?.let { holder ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (holder.bindingAdapter as? AdviceSectionAdapter)?.let { adapter ->
                        (adapter.getItemAt(position) as Advice?)?.let {
                            when (v.id) {
                                R.id.favorite -> {
                                    // Flips the flag on the stored Advice object itself, then
                                    // emits that whole object.
                                    it.isFavorite = !it.isFavorite
                                    adapter.favoriteChanges.tryEmit(it)
                                    // A non-empty payload makes showAdvice update only the
                                    // checkbox and its description.
                                    holder.showAdvice(it, listOf(1))
                                }
                                R.id.closeButton -> adapter.closeClicks.tryEmit(Unit)
                                // A missing url is sent as an empty string.
                                R.id.button -> adapter.linkClicks.tryEmit(it.url ?: "")
                            }
                        }
                    }
                }
            }
    }
}
