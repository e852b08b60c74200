/*
 * Drives a paged list of full-screen features: it binds each feature's title, image and slides,
 * and runs a slide controller for each holder while that holder is on screen. User intents leave
 * as shared flows. Previous and next come from the holders, close comes from the close button, and
 * a feature id is emitted when a feature not seen before is attached. The gesture detector, touch
 * listener and page callback are created in onAttachedToRecyclerView, so they exist only after the
 * adapter is attached.
 */
package featuredetails

import garvifen.AdviceGestureListener
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.items.DiffItem
import app.items.PagingSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Feature
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FeatureSectionAdapter: PagingSection(), View.OnClickListener {
    lateinit var swipesDetector: GestureDetectorCompat
    lateinit var touchListener: FeatureSwipeTouchListener
    lateinit var onPageChangeCallback: PageChangeCallback

    /** The ids of the features seen before; those are not reported seen again. */
    var viewedFeaturesList: List<Long> = emptyList()

    /**
     * Each flow replays its five latest values, so events emitted before a collector starts are
     * still delivered to it.
     */
    private val _prevFeature = MutableSharedFlow<Unit>(TICK_REPLAY)
    val prevFeatureFlow = _prevFeature.asSharedFlow()

    private val _nextFeature = MutableSharedFlow<Unit>(TICK_REPLAY)
    val nextFeatureFlow = _nextFeature.asSharedFlow()

    val closeEvents = MutableSharedFlow<Unit>(TICK_REPLAY)
    val closeFlow = closeEvents.asSharedFlow()

    private val _featureViewed = MutableSharedFlow<Long>(TICK_REPLAY)
    val featureViewedFlow = _featureViewed.asSharedFlow()

    companion object {
        private const val TICK_REPLAY = 5
    }

    override fun createSectionHolder(
        viewType: Int,
        view: View
    ): RecyclerView.ViewHolder {
        // The holder gets the private previous/next flows directly so its swipe callbacks can emit
        // into them.
        return FeatureSectionViewHolder(
            view,
            this,
            _prevFeature,
            _nextFeature
        )
    }

    override fun getLayoutRes(viewType: Int): Int =
        R.layout.item_full_feature

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A null item still binds: the title is cleared and the controller gets an empty slide
        // list.
        val feature = item as Feature?

        with (holder as FeatureSectionViewHolder) {
            with(viewBinding) {
                label.text = feature?.title
                slideController.setSlides(feature?.slides ?: emptyList())
                Glide.with(image)
                    .load(feature?.imageUrl)
                    .into(image)
            }
        }
    }

    override fun onAttachedToRecyclerView(
        recyclerView: RecyclerView
    ) {
        super.onAttachedToRecyclerView(recyclerView)

        // The detector must be assigned before the touch listener is added, since the listener
        // reads swipesDetector on every intercepted event.
        swipesDetector = GestureDetectorCompat(
            recyclerView.context,
            AdviceGestureListener(this, 3)
        )
        touchListener = FeatureSwipeTouchListener(this)
        onPageChangeCallback = PageChangeCallback(recyclerView)
        recyclerView.addOnItemTouchListener(touchListener)
        (recyclerView.parent as? ViewPager2)?.registerOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onDetachedFromRecyclerView(
        recyclerView: RecyclerView
    ) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnItemTouchListener(touchListener)
        (recyclerView.parent as? ViewPager2)?.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        with (holder as FeatureSectionViewHolder) {
            super.onViewAttachedToWindow(this)
            // The position is checked because a holder can be attached while its adapter position
            // is unknown.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val adapter = bindingAdapter as? FeatureSectionAdapter
                if (adapter != null) {
                    // An id is reported only if the item is non-null, not flagged viewed and
                    // absent from viewedFeaturesList; for example, id 7 with the list [3, 7] emits
                    // nothing.
                    val feature = adapter.getItemAt(position) as Feature?
                    if (feature?.isViewed == false && feature.id !in viewedFeaturesList) {
                        adapter._featureViewed.tryEmit(feature.id)
                    }
                }
            }
            // On each attach the controller is pointed at this holder and restarted; detach and
            // recycle clear the link so the controller stops referring to a holder that has left
            // the window.
            slideController.viewHolder = this
            slideController.restart()
        }
    }
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        with(holder as FeatureSectionViewHolder) {
            super.onViewDetachedFromWindow(this)
            slideController.viewHolder = null
            slideController.stop()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        with(holder as FeatureSectionViewHolder) {
            super.onViewRecycled(this)
            slideController.viewHolder = null
            // Recycling cancels the progress animations, while detach only stops the controller.
            slideController.progress.cancelAnimations()
        }
    }

    override fun onClick(v: View) {
        // The close button's tag holds its holder; views without one are ignored, as are stale
        // positions and null items.
        val holder = v.tag as? FeatureSectionViewHolder ?: return
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val adapter = holder.bindingAdapter as? FeatureSectionAdapter ?: return
        if (adapter.getItemAt(position) as Feature? == null) return
        when(v.id) {
            R.id.closeButton -> {
                adapter.closeEvents.tryEmit(Unit)
            }
        }
    }
}
