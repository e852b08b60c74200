/*
 * Shows the remaining distance, remaining time and arrival clock time for the route in a rounded
 * panel. When the indoor detector reports an indoor position and the route has a named level, the
 * panel switches to an indoor mode that shows the floor and the organisation name. attachToManager
 * connects the indoor flag and the organisation-name stream, and attachToModel connects location
 * availability, route position and route changes; every subscription goes into closeables. The
 * indoor flag and the route levels both feed updateFloorName, which sets which views are visible
 * and publishes the panel height through heightChannel.
 */
package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteLevelInfoRouteLongAttribute
import ru.alneria.sdk.routing.meters
import ru.alneria.sdk.routing.minus
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.setMargins
import ru.alneria.sdk.ui.setTextAndVisibility

/**
 * Класс для отображения информации об оставшемся расстоянии движения на маршруте.
 */
class RemainingRouteInfoControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NavigationControl(context, attrs, defStyleAttr) {

    /**
     * The setter does its work only on a real change, so assigning the same value neither reloads
     * the drawables nor restarts the margin animation.
     */
    var expanded: Boolean = false
        set(value) {
            if (field != value) {
                field = value

                showMoreButton.setImageResource(
                    if (value) {
                        R.drawable.dgis_navi_ic_collapse
                    } else {
                        R.drawable.dgis_navi_ic_show_more
                    },
                )

                control.setBackgroundResource(
                    if (value) {
                        R.drawable.dgis_expanded_eta_background
                    } else {
                        R.drawable.dgis_eta_background
                    },
                )
                if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                    // Cancelling the running animator first keeps two animators from writing the
                    // same layout params when expanded is toggled quickly. The new animation
                    // starts from the current margin, not from the initial one.
                    marginAnimator?.cancel()
                    // Expanding animates the margin to 0 so the panel spans the full width;
                    // collapsing restores the margin read in init, on both sides.
                    marginAnimator = animateHorizontalMargin(control, if (value) 0 else initialHorizontalMargin)
                }
            }
        }
    var onAddRoadEventButtonClicked: (() -> Unit)? = null
    var onLeftSideActionButtonClicked: (() -> Unit)? = null
    private var marginAnimator: ValueAnimator? = null

    private var levels: RouteLevelInfoRouteLongAttribute? = null
    private var isIndoor = false
    private var floorName: String? = null

    private val orgNameProvider = OrganisationNameProvider()

    /**
     * Holds the length of the whole route geometry, from which the current position's distance is
     * subtracted to get the remaining distance.
     */
    private var routeLength: RouteDistance = RouteDistance(0)

    /**
     * Starts at the normal height converted from dp; updateFloorName later switches it between the
     * normal and extended heights.
     */
    private val _heightChannel = MutableStatefulChannel<Int>(context.dp(NORMAL_HEIGHT))
    val heightChannel: StatefulChannel<Int>
        get() = _heightChannel

    private val control: View

    private val distanceTextView: TextView
    private val distanceUnitTextView: TextView
    private val timeTextView: TextView
    private val timeUnitTextView: TextView
    private val remainingTimeTextView: TextView
    private val remainingTimeUnitTextView: TextView
    private val showMoreButton: ImageView
    private val leftSideActionButton: ImageButton

    private val remainingInfoViews: View
    private val floorTextView: TextView
    private val indoorNavigationOrgNameView: TextView
    private val indoorNavigationView: View

    /**
     * Read from the inflated layout before any animation runs, so collapsing always goes back to
     * the layout's original margin.
     */
    private val initialHorizontalMargin: Int

    init {
        inflate(context, R.layout.dgis_navigator_remaining_route_info_control, this)
        // The panel is the layout's first child; its layout params are read as MarginLayoutParams
        // below and in the margin animation.
        control = getChildAt(0).apply {
            // необходимо для корректной отрисовки скруглений
            clipToOutline = true
        }

        distanceTextView = findViewById(R.id.dgisNavigatorRemainingDistanceTextView)
        distanceUnitTextView = findViewById(R.id.dgisNavigatorRemainingDistanceUnitTextView)
        timeTextView = findViewById(R.id.dgisNavigatorApproximateArrivalTimeTextView)
        timeUnitTextView = findViewById(R.id.dgisNavigatorTimeApproximateArrivalTimeUnitTextView)
        remainingTimeTextView = findViewById(R.id.dgisNavigatorRemainingTimeTextView)
        remainingTimeUnitTextView = findViewById(R.id.dgisNavigatorRemainingTimeUnitTextView)
        showMoreButton = findViewById(R.id.dgisNavigatorRemainingShowMoreButton)
        leftSideActionButton = findViewById<ImageButton>(R.id.leftSideActionButton).also {
            it.setOnClickListener {
                onLeftSideActionButtonClicked?.invoke()
            }
        }

        remainingInfoViews = findViewById(R.id.dgisNavigatorRemainingInfoViews)
        floorTextView = findViewById(R.id.dgisNavigatorFloorTextView)
        indoorNavigationOrgNameView = findViewById(R.id.dgisNavigatorOrgNameTextView)
        indoorNavigationView = findViewById(R.id.dgisNavigatorIndoorNavigationView)

        // The cast requires the parent to give the panel MarginLayoutParams; otherwise
        // construction throws ClassCastException.
        val initialControlLayoutParams = control.layoutParams as ViewGroup.MarginLayoutParams
        initialHorizontalMargin = initialControlLayoutParams.leftMargin
    }

    override fun attachToManager(manager: NavigationManager) {
        // Work is done only when the indoor flag changes. The finish point's object id is read
        // from the manager's UI model at that moment.
        closeables.add(manager.indoorDetector.getIndoorChannel().connect { isIndoor ->
            if (this.isIndoor != isIndoor) {
                this.isIndoor = isIndoor
                updateFloorName()
                updateOrgNameProviderObjectId(manager.uiModel.route.routeBuildOptions?.finishPoint?.objectId)
            }
        })
        closeables.add(orgNameProvider.name.connect { orgName ->
            indoorNavigationOrgNameView.setTextAndVisibility(orgName)
            // The floor and organisation-name margins depend only on whether a name is present.
            setMarginsOfIndoorViews(orgName != null)
        })
    }

    override fun attachToModel(model: Model) {
        closeables.add(model.locationAvailableChannel.connect { available ->
            val alpha = if (available) 1.0f else 0.6f
            distanceTextView.alpha = alpha
            timeTextView.alpha = alpha
            remainingTimeTextView.alpha = alpha
        })

        closeables.add(model.routePositionChannel.connect { routePosition ->
            if (routePosition != null) {
                // For example, a 12000 m route with the position at 9500 m leaves 2500 m, which
                // formatMeters splits into value and unit text.
                val distanceDelta = routeLength - routePosition.distance
                val metersRemaining = distanceDelta.meters.toInt()
                val distance = formatMeters(metersRemaining, context)
                distanceTextView.text = distance.value
                distanceUnitTextView.text = distance.unit

                // One duration, taken from the traffic durations at the current position, feeds
                // both the remaining time and the arrival clock time.
                val timeDelta = model.dynamicRouteInfo.traffic.durations.calculateDuration(routePosition)
                val duration = timeDelta.toFormattedMeasure(context)
                remainingTimeTextView.text = duration.value
                remainingTimeUnitTextView.text = duration.unit

                timeTextView.text = timeDelta.toArrivalTimeString()
            } else {
                // Without a route position, all five fields show dashes instead of stale values.
                distanceTextView.text = "--"
                distanceUnitTextView.text = "--"
                remainingTimeTextView.text = "--"
                remainingTimeUnitTextView.text = "--"
                timeTextView.text = "--"
            }
        })

        closeables.add(model.routeChannel.connect { routeInfo ->
            routeLength = routeInfo.route.geometry.length
            levels = routeInfo.route.levels
            updateFloorName()
            updateOrgNameProviderObjectId(routeInfo.routeBuildOptions?.finishPoint?.objectId)
        })
    }

    override fun detachFromManager() {
        // Once the base detach has run, the provider is given a null id.
        super.detachFromManager()
        orgNameProvider.updateObjectId(null)
    }

    private fun setMarginsOfIndoorViews(hasOrgName: Boolean) {
        // MARGIN is in dp, and multiplying by the density converts it to pixels; for example, 8 dp
        // at density 2.0 gives 16 px.
        val density = context.resources.displayMetrics.density
        if (hasOrgName) {
            indoorNavigationOrgNameView.setMargins(bottom = (MARGIN * density).toInt())
            floorTextView.setMargins(bottom = (MARGIN * density).toInt())
        } else {
            indoorNavigationOrgNameView.setMargins(bottom = 0)
            floorTextView.setMargins(bottom = 0)
        }
    }

    private fun updateFloorName() {
        val newFloorName = if (isIndoor) {
            // Takes the last level entry with a non-empty name. If no entry has a name, the floor
            // is null and the normal layout stays even indoors.
            levels?.entries?.findLast { it.value.name.isNotEmpty() }?.value?.name
        } else null
        // The early return skips redundant view and height updates when the floor is unchanged.
        if (floorName == newFloorName) return
        floorName = newFloorName
        floorTextView.setTextAndVisibility(newFloorName?.let {
            context.getString(R.string.dgis_navi_floor, it)
        })
        indoorNavigationView.visibility = if (newFloorName != null) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the space of the remaining-info views in the layout
        // while the indoor view is shown.
        remainingInfoViews.visibility = if (newFloorName != null) View.INVISIBLE else View.VISIBLE
        // For example, indoors with a named level the channel gets dp(104); in every other case it
        // gets dp(76).
        _heightChannel.value = context.dp(if (newFloorName != null) EXTENDED_HEIGHT else NORMAL_HEIGHT)
    }

    private fun updateOrgNameProviderObjectId(objectId: DgisObjectId?) {
        // Outside, the provider always gets null, whatever the route's finish point is.
        if (isIndoor) {
            orgNameProvider.updateObjectId(objectId)
        } else {
            orgNameProvider.updateObjectId(null)
        }
    }

    internal fun hideLeftSideActionButton() {
        leftSideActionButton.visibility = View.GONE
    }

    companion object {
        private const val NORMAL_HEIGHT = 76
        private const val EXTENDED_HEIGHT = 104
        /**
         * Given in dp and converted with the screen density where it is used.
         */
        const val MARGIN = 8
    }
}
