/*
 * A navigation overlay view that inflates its own layout on first attachment to a window and again
 * on each orientation change, then keeps its child controls' visibility, the dashboard sheet's
 * peek height and the map padding in line with navigator state, the current route and indoor
 * status. State arrives through channels connected in attachToModel and attachToManager; the
 * callbacks write private flags and then call update methods that derive each control's look from
 * those flags plus the current binding. Subscriptions on the inflated views go into
 * localCloseables and are closed on every reinflation, while subscriptions on the model and
 * manager go into the inherited closeables and survive it. The update methods read binding, which
 * exists only after the first inflation.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.alneria.sdk.Duration
import ru.alneria.sdk.Logger
import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.databinding.DgisDefaultNavigationControlsBinding
import ru.alneria.sdk.map.MapGlobal
import ru.alneria.sdk.milliseconds
import ru.alneria.sdk.platform.DirectUiThreadExecutor
import ru.alneria.sdk.routing.Route
import ru.alneria.sdk.routing.RoutingGlobal
import ru.alneria.sdk.routing.TransportType
import ru.alneria.sdk.ui.FadeAnimator
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.setMargins
import kotlin.math.max

/**
 * Default implementation of navigation controls.
 */
class DefaultNavigationControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NavigationControl(context, attrs, defStyle) {

    /**
     * Replaced on every reinflation; it is lateinit, so code that may run before the first
     * inflation checks ::binding.isInitialized.
     */
    private lateinit var binding: DgisDefaultNavigationControlsBinding
    /**
     * Subscriptions on views of the current layout only; inflateLayout closes and clears them
     * before the old views are dropped, so no callback reaches a discarded view.
     */
    private val localCloseables: MutableList<AutoCloseable> = mutableListOf()

    /**
     * Last route from onRoute; showRoute does nothing while this is null.
     */
    private var route: Route? = null
    private var isDashboardActive = false

    private var isFreeRoamDefault = false

    /**
     * Starts as DISABLED, so isFreeRoam returns isFreeRoamDefault until the model reports a state.
     */
    private var navigatorState = State.DISABLED

    fun isFreeRoamDefault(): Boolean = isFreeRoamDefault

    /**
     * Sets [DefaultNavigationControls] free roam flag default value.
     *
     * **Warning**: this flag can only be set while the view is not attached to window.
     *
     * If default value is `true`, default controls will be in free roam state
     * while navigation state is disabled.
     */
    fun setFreeRoamDefault(isFreeRoamDefault: Boolean) {
        // Throws IllegalStateException when the view is already attached.
        check(!isAttachedToWindow) {
            "defaultMode property cannot be set after the view is attached to window!"
        }
        this.isFreeRoamDefault = isFreeRoamDefault
    }

    /**
     * Free roam means the default flag while disabled, and otherwise a route built without build
     * options; for example, state NAVIGATION with routeBuildOptions null gives true.
     */
    private fun isFreeRoam(): Boolean =
        if (navigatorState == State.DISABLED) {
            isFreeRoamDefault
        } else {
            !hasRouteBuildOptions
        }

    private var customDashboardButton: CustomizableDashboardButton? = null

    /**
     * Sets custom button for dashboard control view.
     *
     * Should be called before view is attached to window.
     */
    fun setCustomDashboardButton(button: CustomizableDashboardButton) {
        // Unlike setFreeRoamDefault, a late call only logs and keeps the previous button.
        if (isAttachedToWindow) {
            Logger.e("setCustomDashboardButton should be called before view is attached to window")
        } else {
            customDashboardButton = button
        }
    }

    private var dashboardVisibilityAnimator: FadeAnimator? = null

    /**
     * Defaults to true, so before any route arrives the speed control and the parking button are
     * shown.
     */
    private var isCarOrPublicRoute = true
    private var isBicycleOrScooterRoute = false

    private var isPedestrian = false

    private var hasBetterRoutePrompt = false

    private var hasRouteBuildOptions = false

    private var trafficLineControlFadeAnimator: FadeAnimator? = null
    private var cameraControlVisible = false
    private var lanesControlVisible = false
    private var additionalManeuverControlVisible = false
    private var routeOverviewControlFadeAnimator: FadeAnimator? = null

    private var isIndoor = false
    /**
     * Kept from the finish-route sheet callback so a later visibility update can re-expand the
     * sheet if it was expanded.
     */
    private var isFinishRouteControlExpanded = false

    private var onFinishClicked: (() -> Unit)? = null

    fun getOnFinishClicked(): (() -> Unit)? = onFinishClicked

    /**
     * Sets on click event for finish button.
     *
     * @param onFinishClicked called on the finish button click.
     */
    fun setOnFinishClicked(onFinishClicked: (() -> Unit)?) {
        this@DefaultNavigationControls.onFinishClicked = onFinishClicked
        // Before the first inflation the callback is only stored; inflateLayout passes it to the
        // controls in setupOnFinishClicked.
        if (::binding.isInitialized) {
            setupOnFinishClicked()
            updateFreeRoamControlsVisibility()
        }
    }

    private var orientation: Int? = null

    // Inflates the layout for the given orientation, keeping the route overview state of the previous layout.
    private fun inflateLayout(newOrientation: Int) {
        // The first call always inflates because orientation is still null; a repeat with the same
        // orientation keeps the current views.
        if (orientation != null && orientation == newOrientation) return

        // Only a reinflation has old views and subscriptions to drop; the visibility flags are
        // reset along with them.
        if (orientation != null) {
            removeAllViews()
            localCloseables.forEach { it.close() }
            localCloseables.clear()

            cameraControlVisible = false
            lanesControlVisible = false
            additionalManeuverControlVisible = false
        }
        // Animators are cleared so the update calls made during setup set visibility directly
        // until each animator is recreated for the new views.
        trafficLineControlFadeAnimator = null
        routeOverviewControlFadeAnimator = null
        dashboardVisibilityAnimator = null

        val isReinflation = ::binding.isInitialized
        // Read from the old binding before it is replaced, so an active route overview carries
        // over to the new layout.
        val isRouteOverview = isReinflation && binding.dgisNavigatorShowRouteControl.isRouteOverview

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DgisDefaultNavigationControlsBinding.inflate(layoutInflater, this, true)
        orientation = newOrientation

        if (isRouteOverview) {
            binding.dgisNavigatorShowRouteControl.isRouteOverview = true
        }

        // The dashboard and finish-route controls are set up before the update calls that read
        // their visibility and heights.
        initDashboardControl()
        initFinishRouteControl()
        initBetterRoutePromptControl()
        updateSpeedControlVisibility()
        updateFreeRoamControlsVisibility()
        updateTrafficLineControlVisibility()
        updateMapPadding()
        updateRouteOverviewVisibility()
        updateParkingButtonVisibility()
        updateIndoorControlVisibity()

        binding.dgisNavigatorShowDashboardButton.setOnClickListener {
            binding.dgisNavigatorDashboardControl.toggleExpandedState()
        }

        binding.dgisNavigatorMapControls
            .findViewById<View>(ResourceIds.id.dgisNavigatorAddEventButton)
            .setOnClickListener { binding.dgisNavigatorAddRoadEventControls.show() }
        // In landscape, visible map controls hide the traffic line, so their visibility changes
        // re-run that check.
        localCloseables.add(
            binding.dgisNavigatorMapControls.visibilityChannel.connect {
                updateTrafficLineControlVisibility()
            }
        )

        trafficLineControlFadeAnimator = FadeAnimator(
            binding.dgisNavigatorTrafficLineControl,
            animationDuration = 200.milliseconds,
            showDelay = Duration.ZERO
        )

        // Point objects go on the left in landscape and on the right otherwise; tapping the line
        // shows the route.
        binding.dgisNavigatorTrafficLineControl.let {
            it.pointObjectsPosition = (
                if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    TrafficLineControl.PointObjectsPosition.LEFT
                } else {
                    TrafficLineControl.PointObjectsPosition.RIGHT
                }
            )
            it.setOnClickListener {
                showRoute()
            }
        }

        initRouteOverviewControl()
        // On the first inflation the follow control is wired by attachToManager, so here it is
        // wired only for a reinflation with a manager present.
        if (isReinflation && manager != null) {
            initFollowControl()
        }
        setupOnFinishClicked()
    }

    /**
     * Default left-side dashboard action: collapses the dashboard and opens the road event
     * controls, whose card height feeds the map padding.
     */
    private fun initAddRoadEventControls() {
        binding.dgisNavigatorDashboardControl.let {
            it.remainingRouteInfoControl.onLeftSideActionButtonClicked = {
                binding.dgisNavigatorDashboardControl.collapse()
                binding.dgisNavigatorAddRoadEventControls.show()
            }
        }

        localCloseables.add(
            binding.dgisNavigatorAddRoadEventControls.cardHeightChannel.connect {
                updateMapPadding()
            }
        )
    }

    /**
     * A shown prompt hides the dashboard and shows itself; init = false re-expands the finish
     * control only if it was already expanded.
     */
    private fun initBetterRoutePromptControl() {
        binding.betterRoutePromptControl.let {
            localCloseables.add(
                it.visibilityChannel.connect { visible ->
                    hasBetterRoutePrompt = visible
                    updateDashboardControlVisibility()
                    updateBetterRouteInfoControlVisibility()
                    updateFinishRouteControlVisibility(init = false)
                }
            )
        }
    }

    /**
     * Only CustomDashboardButton is handled here: its icon replaces the left-side button image and
     * its onClick becomes that button's action.
     */
    private fun initCustomDashboardButton() {
        when (customDashboardButton) {
            is CustomDashboardButton -> {
                val button = customDashboardButton as CustomDashboardButton
                binding.dgisNavigatorDashboardControl.let {
                    (
                        it.remainingRouteInfoControl
                            .findViewById<ImageButton>(ResourceIds.id.leftSideActionButton)
                            .setImageResource(button.icon)
                        )
                    it.remainingRouteInfoControl.onLeftSideActionButtonClicked = button.onClick
                }
            }
        }
    }

    private fun initDashboardControl() {
        // A finished navigator hides the dashboard at once, before the animator exists.
        if (navigatorState == State.FINISHED) { binding.dgisNavigatorDashboardControl.visibility = GONE }

        val fade = binding.dgisNavigatorDashboardFade

        fade.setOnClickListener {
            binding.dgisNavigatorDashboardControl.collapse()
        }

        BottomSheetBehavior.from(binding.dgisNavigatorDashboardControl).addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any sheet state other than collapsed, including dragging or settling, counts
                    // as active.
                    isDashboardActive = newState != BottomSheetBehavior.STATE_COLLAPSED
                    updateBetterRouteInfoControlVisibility()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // The fade follows the slide offset and becomes GONE at offset 0, so a
                    // collapsed sheet leaves no fade layer to catch clicks.
                    fade.alpha = slideOffset
                    fade.visibility = if (slideOffset == 0f) { GONE } else { VISIBLE }
                }
            }
        )

        dashboardVisibilityAnimator = FadeAnimator(
            binding.dgisNavigatorDashboardControl,
            animationDuration = 200.milliseconds,
            showDelay = Duration.ZERO
        )

        // A change in the route info height changes the header, so the peek height and the map
        // padding are recomputed on the UI thread.
        localCloseables.add(
            binding.dgisNavigatorDashboardControl.remainingRouteInfoControl.heightChannel.connect(
                DirectUiThreadExecutor
            ) {
                updateDashboardPeekHeight()
                updateMapPadding()
            }
        )

        // Null keeps the default add-road-event action, CustomDashboardButton sets its own icon
        // and action, DashboardButtonAbsent hides the button, and any other type leaves it as
        // inflated.
        when (customDashboardButton) {
            null -> initAddRoadEventControls()
            is CustomDashboardButton -> initCustomDashboardButton()
            is DashboardButtonAbsent -> {
                binding.dgisNavigatorDashboardControl.let {
                    it.remainingRouteInfoControl.hideLeftSideActionButton()
                }
            }
            else -> {}
        }
    }

    private fun initFinishRouteControl() {
        val finishRouteControl = binding.dgisNavigatorFinishRouteControl

        localCloseables.add(
            finishRouteControl.heightChannel.connect {
                updateMapPadding()
            }
        )

        // The finish-route sheet is looked up by id on this view rather than through the binding;
        // only its expanded state is tracked.
        BottomSheetBehavior.from(findViewById<ConstraintLayout>(ResourceIds.id.dgisNavigatorFinishRouteLayout)).addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    isFinishRouteControlExpanded = newState == BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }
        )
    }

    /**
     * Forwards each camera behaviour chosen in the follow control to the manager's follow
     * controller; nothing happens while manager is null.
     */
    private fun initFollowControl() {
        val control =
            binding.dgisNavigatorMapControls.findViewById<FollowControl>(ResourceIds.id.dgisNavigatorFollowControl)
        localCloseables.add(
            control.followBehaviourChannel.connect { cameraBehaviour ->
                manager?.mapFollowController?.cameraBehaviour = cameraBehaviour
            }
        )
    }

    private fun initRouteOverviewControl() {
        binding.dgisNavigatorRouteOverviewControl.let {
            routeOverviewControlFadeAnimator = FadeAnimator(
                it,
                animationDuration = 200.milliseconds,
                showDelay = Duration.ZERO
            )
        }

        binding.dgisNavigatorRouteOverviewControl
            .setOnClickListener {
                binding.dgisNavigatorShowRouteControl.cancelRouteOverview()
            }

        // Entering or leaving route overview toggles the overview control, the traffic line and
        // the dashboard together.
        localCloseables.add(
            binding.dgisNavigatorShowRouteControl.isRouteOverviewChannel.connect {
                updateRouteOverviewVisibility()
                updateTrafficLineControlVisibility()
                updateDashboardControlVisibility()
            }
        )

        // The dashboard's show-route action does the same as tapping the traffic line.
        binding.dgisNavigatorDashboardControl.onShowRouteClicked = ::showRoute
    }

    private fun onRoute(routeInfo: RouteInfo) {
        route = routeInfo.route

        // A route counts as car or public if any of its transport type entries is CAR or PUBLIC;
        // values {CAR, PEDESTRIAN} give true here and false for bicycle or scooter, so the speed
        // control and the parking button stay visible.
        isCarOrPublicRoute = routeInfo.route.transportTypes.entries.any {
            it.value == TransportType.CAR || it.value == TransportType.PUBLIC
        }

        isBicycleOrScooterRoute = routeInfo.route.transportTypes.entries.any {
            it.value == TransportType.BICYCLE || it.value == TransportType.SCOOTER
        }

        // False when the route has no build options or no search options.
        isPedestrian = routeInfo.routeBuildOptions?.routeSearchOptions?.isPedestrian ?: false
        // Without build options isFreeRoam becomes true in every state except DISABLED.
        hasRouteBuildOptions = routeInfo.routeBuildOptions != null

        updateFreeRoamControlsVisibility()
        updateDashboardControlVisibility()
        updateDashboardPeekHeight()
        updateTrafficLineControlVisibility()
        updateSpeedControlVisibility()
        updateTrafficLineControlVisibility()
        updateParkingButtonVisibility()
        updateFollowControl()
    }

    private fun onStateChanged(newState: State) {
        navigatorState = newState
        // Any state other than NAVIGATION cancels the route overview.
        if (newState != State.NAVIGATION) {
            binding.dgisNavigatorShowRouteControl.isRouteOverview = false
        }

        updateDashboardControlVisibility()
        updateBetterRouteInfoControlVisibility()
        // init = true expands the finish-route control whenever the state becomes FINISHED.
        updateFinishRouteControlVisibility(init = true)
        updateFreeRoamControlsVisibility()
        updateTrafficLineControlVisibility()
        updateDashboardPeekHeight()
    }

    private fun setupOnFinishClicked() {
        binding.dgisNavigatorDashboardControl.onFinishClicked = onFinishClicked
        binding.dgisNavigatorFinishRouteControl.onFinishClicked = onFinishClicked
    }

    private fun showRoute() {
        // The remaining part of the route from the model's current position is shown when a
        // position is known; otherwise the whole geometry is shown.
        val route = route ?: return
        val geometry = model?.routePosition?.let {
            RoutingGlobal.remainingRouteGeometry(route.geometry, it)
        } ?: route.geometry

        binding.dgisNavigatorShowRouteControl.showRoute(
            geometry = MapGlobal.toMapGeometry(geometry),
            relation = MapGlobal.createDefaultStyleZoomToTiltRelation()
        )
    }

    private fun updateBetterRouteInfoControlVisibility() {
        binding.betterRoutePromptControl.let {
            it.visibility = if (hasBetterRoutePrompt) VISIBLE else GONE
        }
    }

    private fun updateDashboardControlVisibility() {
        // The dashboard is hidden when navigation has finished, when a better route prompt is
        // shown, or during route overview.
        val visible = navigatorState != State.FINISHED &&
                !hasBetterRoutePrompt &&
                !binding.dgisNavigatorShowRouteControl.isRouteOverview

        if (dashboardVisibilityAnimator != null) {
            dashboardVisibilityAnimator?.visible = visible
        } else {
            binding.dgisNavigatorDashboardControl.visibility = if (!visible) GONE else VISIBLE
        }
    }

    private fun updateDashboardPeekHeight() {
        // In free roam the peek height is 0, so the collapsed sheet shows no header.
        val peekHeight =
            if (isFreeRoam()) 0 else binding.dgisNavigatorDashboardControl.headerHeight

        BottomSheetBehavior.from(binding.dgisNavigatorDashboardControl).peekHeight = peekHeight
    }

    private fun updateFinishRouteControlVisibility(init: Boolean) {
        val finishRouteControl = binding.dgisNavigatorFinishRouteControl
        if (navigatorState == State.FINISHED) {
            finishRouteControl.visibility = VISIBLE

            if (init || isFinishRouteControlExpanded) {
                // Expansion is posted to the view's message queue, so it runs after the current
                // pass that made the control visible.
                finishRouteControl.post {
                    finishRouteControl.expand()
                }
            }
        } else {
            finishRouteControl.visibility = GONE
        }
        updateMapPadding()
    }

    private fun updateFollowControl() {
        val followControl =
            binding.dgisNavigatorMapControls.findViewById<FollowControl>(ResourceIds.id.dgisNavigatorFollowControl)
        // On pedestrian routes the follow control cannot hide.
        followControl.isHideable = !isPedestrian
    }

    private fun updateFreeRoamControlsVisibility() {
        binding.dgisNavigatorDashboardControl.isFreeRoam = isFreeRoam()
        // The show-dashboard button also needs a finish callback, so free roam without one leaves
        // it hidden.
        binding.dgisNavigatorMapControls.isAddRoadEventButtonVisible = isFreeRoam()
        binding.dgisNavigatorShowDashboardButton.visibility =
            if (isFreeRoam() && onFinishClicked != null) VISIBLE else GONE
    }

    private fun updateIndoorControlVisibity() {
        // INVISIBLE rather than GONE keeps the indoor control's layout space.
        binding.dgisNavigatorIndoorControl.visibility = if (isIndoor) VISIBLE else INVISIBLE
    }

    /**
     * The bottom margin is the largest of four values; at a density where dp(n) returns n, a
     * visible dashboard with header 100, an add-event card of 0 and a hidden finish control give
     * max(68, 92, 0, 0) = 92.
     */
    private fun updateMapPadding() {
        val bottomMargin = context.dp(68)
        val dashboardBottomMargin = binding.dgisNavigatorDashboardControl.let {
            if (it.visibility == VISIBLE) {
                it.headerHeight - it.context.dp(8)
            } else {
                0
            }
        }

        val bottomMapControls = binding.dgisNavigatorAddRoadEventControls.cardHeightChannel.value
        val finishRouteControlsMargin = binding.dgisNavigatorFinishRouteControl.let {
            if (it.visibility == VISIBLE) {
                it.heightChannel.value
            } else {
                0
            }
        }

        binding.dgisNavigatorMapPaddingControl.setMargins(
            bottom = max(max(bottomMargin, dashboardBottomMargin), max(bottomMapControls, finishRouteControlsMargin))
        )
    }

    private fun updateParkingButtonVisibility() {
        val finalRouteControl = binding.dgisNavigatorFinishRouteControl
        finalRouteControl.isParkingButtonVisible = isCarOrPublicRoute
    }

    private fun updateRouteOverviewVisibility() {
        val isShowRouteControlVisible = binding.dgisNavigatorShowRouteControl.isRouteOverview
        if (routeOverviewControlFadeAnimator != null) {
            routeOverviewControlFadeAnimator?.visible = isShowRouteControlVisible
        } else {
            binding.dgisNavigatorRouteOverviewControl.visibility =
                if (isShowRouteControlVisible) VISIBLE else GONE
        }
    }

    private fun updateSpeedControlVisibility() {
        // INVISIBLE keeps the speed control's space, so the surrounding layout does not shift.
        binding.speedInfoControl.visibility =
            if (isCarOrPublicRoute || isBicycleOrScooterRoute) VISIBLE else INVISIBLE
    }

    private fun updateTrafficLineControlVisibility() {
        // Only in landscape do visible map controls count against the traffic line; in portrait
        // they never hide it.
        val isLeftSidedControlsVisible = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> binding.dgisNavigatorMapControls.visibilityChannel.value
            else -> false
        }

        val isHidden = isFreeRoam() || isIndoor || isLeftSidedControlsVisible ||
            navigatorState == State.FINISHED ||
            binding.dgisNavigatorShowRouteControl.isRouteOverview

        // Fades when the animator exists; during setup, before it is created, visibility is set
        // directly.
        trafficLineControlFadeAnimator?.let { it.visible = !isHidden } ?: run {
            binding.dgisNavigatorTrafficLineControl.visibility = if (isHidden) GONE else VISIBLE
        }
    }

    override fun attachToManager(manager: NavigationManager) {
        super.attachToManager(manager)

        // Indoor changes go into the inherited closeables, so they outlive reinflations; repeated
        // equal values cause no update.
        closeables.add(
            manager.indoorDetector.getIndoorChannel().connect {
                if (isIndoor != it) {
                    isIndoor = it
                    updateTrafficLineControlVisibility()
                    updateIndoorControlVisibity()
                }
            }
        )

        initFollowControl()
    }

    override fun attachToModel(model: Model) {
        closeables.add(model.stateChannel.connect(::onStateChanged))
        closeables.add(model.routeChannel.connect(::onRoute))
    }

    override fun onAttachedToWindow() {
        // The layout is inflated before the base class handles attachment.
        inflateLayout(resources.configuration.orientation)
        super.onAttachedToWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reinflates only when the orientation actually differs from the current layout's.
        inflateLayout(newConfig.orientation)
    }
}
