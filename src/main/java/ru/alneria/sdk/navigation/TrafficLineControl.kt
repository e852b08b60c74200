/*
 * Draws a vertical traffic bar for the current route, with a location indicator and labelled point
 * objects beside it. Three model channels supply the route length, the route position, the speed
 * colours, the road events and the intermediate points. A one-pixel-wide bitmap is built on a
 * background coroutine and wrapped in a ClipDrawable whose level hides the part already travelled.
 * A route fraction of 0 maps to the bottom of the bar and 1 maps to the top, so every vertical
 * offset is computed as (1 - fraction) * height. attachToModel must run first, because it creates
 * the coroutine scope used to build the image.
 */
package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.coroutines.coroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.alneria.sdk.R
import ru.alneria.sdk.routing.GeoPointRouteEntry
import ru.alneria.sdk.routing.RoadEventRouteEntry
import ru.alneria.sdk.routing.TrafficSpeedColor
import ru.alneria.sdk.routing.TrafficSpeedColorRouteLongEntry
import ru.alneria.sdk.ui.dp

/**
 * Navigation control showing traffic along the route with the current location and point objects.
 * @constructor Creates view from XML.
 */
public class TrafficLineControl @JvmOverloads public constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : NavigationControl(context, attributeSet, defStyle) {

    private val root: View

    private val locationIndicator: View
    private val pointObjectsContainer: ViewGroup
    private val trafficImageView: ImageView

    private var coroutineScope: CoroutineScope? = null
    private var routeLength: Double = 0.0
    private var routePosition: Double = 0.0

    /**
     * Gives the fraction of the route already travelled, or 0 when the length is zero to avoid
     * dividing by zero; for example, 250 m of a 1000 m route gives 0.25.
     */
    private val position: Float
        get() = if (routeLength == 0.0) {
            0f
        } else {
            (routePosition / routeLength).toFloat()
        }

    private var speedColors: List<TrafficSpeedColorRouteLongEntry> = emptyList()
    private var roadEvents: List<RoadEventRouteEntry> = emptyList()
    private var intermediatePoints: List<GeoPointRouteEntry> = emptyList()
    private var pointObjects: Set<TrafficLinePointObject> = emptySet()
    /**
     * Rebuilt on each updatePointObjectViews pass to hold the objects that already have a live
     * view, so that no second view is added for them.
     */
    private var visiblePointObjects: MutableSet<TrafficLinePointObject> = mutableSetOf()
    private var updateTrafficImageJob: Job? = null
    private var locationAnimator: ValueAnimator? = null

    override fun attachToModel(model: Model) {
        // A fresh scope is created on each attach and is cancelled and cleared by the closeable;
        // while it is null, updateTrafficImage launches nothing.
        coroutineScope = MainScope()
        closeables += AutoCloseable {
            coroutineScope?.cancel()
            coroutineScope = null
        }

        closeables += model.dynamicRouteInfoChannel.connect {
            speedColors = it.traffic.speedColors.entries
            roadEvents = it.roadEvents.entries
            updateTrafficImage()
            updatePointObjects()
        }
        closeables += model.routeChannel.connect {
            routeLength = it.route.geometry.length.millimeters.toDouble()
            intermediatePoints = it.route.intermediatePoints.entries
            updateTrafficImage()
            updateLocationIndicator()
            updatePointObjects()
        }
        // A position change only moves the clip, the indicator and the labels; the bitmap is not
        // rebuilt. A null position counts as the route start.
        closeables += model.routePositionChannel.connect {
            routePosition = it?.distance?.millimeters?.toDouble() ?: 0.0
            updateTrafficImageClip()
            updateLocationIndicator()
            updatePointObjectViews()
        }
    }

    /**
     * Position of point objects i.e. intermediate points and road events.
     */
    public enum class PointObjectsPosition { LEFT, RIGHT }

    /**
     * Alignment of point objects labels.
     */
    public var pointObjectsPosition: PointObjectsPosition = PointObjectsPosition.RIGHT
        set(value) {
            // Returning on an equal value avoids clearing and recreating every point object view.
            if (field == value) {
                return
            }
            field = value
            updatePointObjectsPosition()
        }

    init {
        clipChildren = false
        clipToPadding = false

        inflate(context, R.layout.dgis_navigator_traffic_line_control, this)

        root = getChildAt(0)
        locationIndicator = findViewById(R.id.dgisTrafficLineLocationIndicator)
        pointObjectsContainer = findViewById(R.id.dgisTrafficLinePointObjects)
        trafficImageView = findViewById<ImageView>(R.id.dgisTrafficLineImage).apply {
            clipToOutline = true

            // Every pixel position depends on the bar height, so all three are recomputed; the
            // indicator jumps there without animation.
            onHeightChanged {
                updateLocationIndicator(false)
                updateTrafficImage()
                updatePointObjectViews()
            }
        }

        updatePointObjectsPosition()
    }

    private fun updateLocationIndicator(animated: Boolean = true) {
        // Example: a fraction of 0.25 on a 400 px bar gives 300 px from the top, which is then
        // shifted up by 4 dp.
        val position = (1f - position) * trafficImageView.height
        val yCenter = position.toInt() - context.dp(4)

        // The previous animation is cancelled so that two animators never write the same margin at
        // once.
        locationAnimator?.cancel()
        locationAnimator = locationIndicator.setTopMargin(yCenter, animated)
    }

    private fun updatePointObjectViews() {
        val trafficViewHeight = trafficImageView.height

        // Before the first layout the height is 0, so the pass is skipped; onHeightChanged runs it
        // again once a real height is known.
        if (trafficViewHeight == 0) {
            return
        }

        val viewsToHide = mutableListOf<TrafficLinePointObjectView>()

        visiblePointObjects.clear()

        // Views already marked isRemoved are animating out and are ignored. Views whose object has
        // left the set, or which the location has reached or passed, are queued for removal; the
        // rest are recorded as visible.
        for (i in 0 until pointObjectsContainer.childCount) {
            val pointObjectView = pointObjectsContainer.getChildAt(i) as? TrafficLinePointObjectView ?: continue
            if (!pointObjectView.isRemoved) {
                if (pointObjectView.pointObject !in pointObjects ||
                    pointObjectView.pointObject.position <= position
                ) {
                    viewsToHide += pointObjectView
                } else {
                    visiblePointObjects += pointObjectView.pointObject
                }
            }
        }

        // Adds views only for objects that are still ahead of the location and not yet shown.
        pointObjects.forEach { point ->
            val added = point in visiblePointObjects

            if (added || point.position <= position) {
                return@forEach
            }

            pointObjectsContainer.addView(
                TrafficLinePointObjectView(context, point, pointObjectsPosition).apply {
                    // Objects nearer the start get a higher z, so they draw above farther labels
                    // that overlap them.
                    z = 1f - point.position

                    layoutParams = MarginLayoutParams(
                        MarginLayoutParams.WRAP_CONTENT,
                        MarginLayoutParams.WRAP_CONTENT
                    ).apply {
                        // Example: a position of 0.5 on a 400 px bar gives 200 px, less 12 dp.
                        topMargin =
                            ((1f - point.position) * trafficViewHeight).toInt() - context.dp(12)
                        leftMargin = context.dp(
                            when (this@TrafficLineControl.pointObjectsPosition) {
                                PointObjectsPosition.LEFT -> -27
                                PointObjectsPosition.RIGHT -> 5
                            }
                        )
                    }
                }
            )
        }

        // Removal runs after the additions, so the loop above never meets a view whose removal
        // starts in this pass.
        viewsToHide.forEach {
            it.removeWithAnimation()
        }
    }

    private fun updatePointObjects() {
        pointObjects = getPointObjects(
            routeLength,
            roadEvents,
            intermediatePoints,
        )

        updatePointObjectViews()
    }

    private fun updatePointObjectsPosition() {
        // Each view receives its side in its constructor, so all views are dropped and recreated
        // for the new side.
        pointObjectsContainer.removeAllViews()

        // The side that holds the labels gets a 24 dp margin and the other side gets 8 dp.
        val params = root.layoutParams as MarginLayoutParams
        val pointObjectsOffset = root.context.dp(8)
        val pointObjectsPositionOffset = root.context.dp(24)

        params.leftMargin = when (pointObjectsPosition) {
            PointObjectsPosition.LEFT -> pointObjectsPositionOffset
            PointObjectsPosition.RIGHT -> pointObjectsOffset
        }

        params.rightMargin = when (pointObjectsPosition) {
            PointObjectsPosition.LEFT -> pointObjectsOffset
            PointObjectsPosition.RIGHT -> pointObjectsPositionOffset
        }

        updatePointObjectViews()
    }

    private fun updateTrafficImage() {
        // The stale build is cancelled: its withContext throws on cancellation, so an outdated
        // drawable is never set. A null drawable, for a zero height or length, clears the image.
        updateTrafficImageJob?.cancel()
        updateTrafficImageJob = coroutineScope?.launch {
            val trafficDrawable = withContext(Dispatchers.Default) {
                createTrafficDrawable(
                    trafficImageView.context,
                    trafficImageView.height,
                    routeLength,
                    speedColors,
                )
            }

            trafficImageView.setImageDrawable(
                trafficDrawable?.let {
                    ClipDrawable(it, Gravity.TOP, ClipDrawable.VERTICAL)
                }
            )

            updateTrafficImageClip()
        }
    }

    private fun updateTrafficImageClip() {
        val imageDrawable = trafficImageView.drawable as? ClipDrawable ?: return
        // ClipDrawable levels run from 0 to 10000, and with TOP gravity only the top share is
        // kept. For example, a fraction of 0.25 gives level 7500, which hides the bottom quarter,
        // the part already travelled.
        imageDrawable.level = ((1f - position) * 10000).toInt()
    }
}

/**
 * Returns the running animator so the caller can cancel it, or null when the margin is set at
 * once. The animation starts from the current margin and lasts 250 ms.
 */
private fun View.setTopMargin(topMargin: Int, animate: Boolean): ValueAnimator? {
    val params = layoutParams as ViewGroup.MarginLayoutParams

    return if (animate) {
        ValueAnimator.ofInt(params.topMargin, topMargin).apply {
            duration = 250L
            addUpdateListener {
                params.topMargin = it.animatedValue as Int
                requestLayout()
            }
            start()
        }
    } else {
        params.topMargin = topMargin
        requestLayout()

        null
    }
}

private fun View.onHeightChanged(action: () -> Unit) {
    // The 7th and 9th lambda parameters are the old top and bottom, so the action runs only when
    // the new height differs from the height at the previous layout.
    addOnLayoutChangeListener { _, _, _, _, _, _, top, _, bottom ->
        if (height != bottom - top) action()
    }
}

private suspend fun createTrafficDrawable(
    context: Context,
    height: Int,
    length: Double,
    data: List<TrafficSpeedColorRouteLongEntry>
): Drawable? {
    // Returns null when there is nothing to draw, because the view is not laid out or the route
    // has no length.
    if (height == 0 || length == 0.0) return null

    if (data.isEmpty()) {
        // With no traffic entries, the whole bar is a single solid colour.
        return ColorDrawable(context.getThemeColor(R.attr.dgis_blueLineColor))
    }

    val minSize = context.dp(2)
    // Green is the default for every row that no entry covers.
    val pixelValues = IntArray(height) { context.getThemeColor(R.attr.dgis_greenLineColor) }

    data class Layer(val type: TrafficSpeedColor, val color: Int)

    val dataTrafficColorLayers = with(context) {
        listOf(
            Layer(TrafficSpeedColor.UNDEFINED, getThemeColor(R.attr.dgis_undefinedLineColor)),
            Layer(TrafficSpeedColor.YELLOW, getThemeColor(R.attr.dgis_yellowLineColor)),
            Layer(TrafficSpeedColor.RED, getThemeColor(R.attr.dgis_redLineColor)),
            Layer(TrafficSpeedColor.DEEP_RED, getThemeColor(R.attr.dgis_deepRedLineColor)),
        )
    }

    // Layers are painted in list order, so where entries overlap, deep red wins over red, red over
    // yellow, and yellow over undefined. The cancellation check runs once per layer.
    for (layer in dataTrafficColorLayers) {
        if (!coroutineContext.isActive) return null

        for (routeEntry in data) {
            if (routeEntry.value != layer.type) continue

            val start = routeEntry.point.distance.millimeters
            val end = start + routeEntry.length.millimeters

            // Example: a 1,000,000 mm route, a 500 px height and an entry from 200,000 mm to
            // 201,000 mm give startPos 100 and endPos ceil(100.5) = 101. The span of 1 is below
            // minSize, so endPos becomes 100 plus minSize.
            val startPos = ((start / length * height).toInt()).coerceAtMost(height - 1)
            var endPos = ceil(end / length * height).toInt()

            if (endPos - startPos < minSize) endPos = startPos + minSize

            // The bitmap is filled from its bottom row upwards.
            for (i in (startPos..endPos.coerceAtMost(height - 1))) {
                // Row i, counted from the bottom, is written at index height - 1 - i; for example,
                // rows 100 and above in a 500 px bar land at indices 399 and below.
                pixelValues[height - 1 - i] = layer.color
            }
        }
    }

    // A final check before allocating the bitmap, so a cancelled build does no further work.
    if (!coroutineContext.isActive) return null

    // The bitmap is one pixel wide and height pixels tall, one pixel per row of the bar.
    val bitmap = Bitmap.createBitmap(1, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixelValues, 0, 1, 0, 0, 1, height)
    return BitmapDrawable(context.resources, bitmap)
}
