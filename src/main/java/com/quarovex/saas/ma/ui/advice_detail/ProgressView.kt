package com.quarovex.saas.ma.ui.advice_detail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.common.DimensionUtils
import garvifen.SlideNavigator
import garvifen.PausableProgress
import garvifen.ProgressAnimatorListener
import garvifen.ProgressBarCallback

/**
 * The story progress bar of an advice: one segment per slide. The current segment fills over its
 * duration; when it is full the listener is told to go to the next slide.
 */
class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), ProgressBarCallback {

    @JvmField
    var listener: SlideNavigator? = null

    private var currentIndex = -1

    init {
        orientation = HORIZONTAL
    }

    fun setListener(listener: SlideNavigator) {
        this.listener = listener
    }

    /** One segment per duration, in milliseconds; the previous segments go. */
    fun setDurations(durations: LongArray) {
        cancelAnimations()
        removeAllViews()
        durations.forEach { duration ->
            val segment = PausableProgress(context)
            segment.callback = this
            segment.duration = duration
            addView(segment, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
                marginStart = DimensionUtils.dpToPx(2)
                marginEnd = DimensionUtils.dpToPx(2)
            })
        }
    }

    /** Segments before index show full, after it empty; the one at index starts filling. */
    fun setProgress(index: Int) {
        cancelAnimations()
        getSegments().forEachIndexed { i, segment ->
            segment.frontProgress.scaleX = if (i < index) 1f else 0f
        }
        val segment = getSegments().getOrNull(index) ?: return
        currentIndex = index
        segment.animator?.apply {
            addListener(ProgressAnimatorListener(segment, 0))
            start()
        }
    }

    fun getCurrentIndex() = currentIndex

    fun getSegments(): List<PausableProgress> = (0 until childCount).map { getChildAt(it) as PausableProgress }

    /** Stops every segment without telling the listener. */
    fun cancelAnimations() {
        getSegments().forEach { segment ->
            segment.animator?.apply {
                removeAllListeners()
                cancel()
            }
        }
        currentIndex = -1
    }
}
