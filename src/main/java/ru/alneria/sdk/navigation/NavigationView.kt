/*
 * Binds a navigation manager to a map control so that, while both are present, the camera follows
 * the user and the map shows the manager's location indicator, and the previous map setup comes
 * back afterwards. Attachment is done by attachToMap or the navigationManager setter, whichever
 * supplies the second half of the pair. Detachment is done by detachFromMap or by reassigning the
 * manager. attachManagerToMap saves the camera point and behaviour into a MapNavigationState, and
 * detachManagerFromMap restores them. State updates from the manager's ui model swap the map's
 * MyLocationMapObjectSource between the navigation one and the one it displaced.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import ru.alneria.sdk.DGis
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.CameraPositionChange
import ru.alneria.sdk.map.CameraPositionPoint
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.MyLocationMapObjectSource
import ru.alneria.sdk.map.Zoom

/**
 * Представление для интерфейса навигатора в связке с [NavigationManager].
 */
open class NavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapControl(
    NavigationViewKt.contextWrapper(context, attrs),
    attrs,
    defStyleAttr
) {
    /**
     * Holds the state-channel subscription and the ui model opened by attachManagerToMap; all are
     * closed and the list emptied together on detach.
     */
    private val connections: MutableList<AutoCloseable> = mutableListOf()
    private val cameraHandler = Handler(Looper.getMainLooper())

    /**
     * Last state seen by onNavigationStateChanged; null after each detach, so the first
     * non-DISABLED state after attaching counts as switching navigation on.
     */
    private var navigationState: State? = null
    /**
     * Non-null only while a manager is attached to the map; carries the camera settings to restore
     * and any displaced location source.
     */
    private var mapState: MapNavigationState? = null
    /**
     * Location source built for the current manager; detach removes it from a valid map and clears
     * this field.
     */
    private var naviLocationMapObjectSource: MyLocationMapObjectSource? = null
    private var map: Map? = null

    /**
     * Менеджер навигатора, подключаемый к компоненту.
     * Необходимо учитывать, что при установке null компонент будет отключен от карты.
     */
    var navigationManager: NavigationManager? = null
        set(value) {
            // Assigning the same manager returns at once, so the map is not detached and
            // reattached.
            val oldManager = field
            if (oldManager == value) return

            val currentMap = map
            val currentMapState = mapState

            // All three must be present, because without a map or mapState the old manager was
            // never attached.
            if (currentMap != null && currentMapState != null && oldManager != null) {
                detachManagerFromMap(currentMap, currentMapState, oldManager)
                mapState = null
            }

            field = value

            // With no map yet, attachment waits for attachToMap; the controls below are updated
            // either way.
            if (currentMap != null && value != null) {
                mapState = attachManagerToMap(currentMap, value)
            }

            setModelToControls(value)
        }

    /**
     * Captures the camera point and behaviour before changing them, so detach can put them back.
     */
    private fun attachManagerToMap(map: Map, manager: NavigationManager): MapNavigationState {
        val camera: Camera = map.camera
        val state = MapNavigationState(
            prevPositionPoint = camera.positionPoint,
            prevCameraBehaviour = camera.behaviour.newBehaviour
        )

        val naviLocationSource = MyLocationMapObjectSource(
            DGis.context(),
            manager.mapLocationController.myLocationIndicatorController
        )
        naviLocationMapObjectSource = naviLocationSource
        // Anchors the camera centred horizontally and at five sixths of the height, for example
        // 1000 px down a 1200 px tall view.
        camera.positionPoint =
            CameraPositionPoint(0.5f, 0.8333333f /* 5 / 6 */)
        // Keeps the current target point and bearing and changes only the zoom, to 14.7.
        camera.changePosition(
            CameraPositionChange(
                camera.position.point,
                Zoom(14.7f),
                null,
                camera.position.bearing
            )
        )
        camera.setBehaviour(FollowControl.FOLLOW_BEHAVIOUR)

        // This subscription and its model are closed in detachManagerFromMap.
        val uiModel = manager.uiModel
        // The callback captures this call's state and source, not later field values.
        connections += uiModel.stateChannel.connect { onNavigationStateChanged(it, state, naviLocationSource) }
        connections += uiModel
        // The map manager is closed by use right after the map is added.
        manager.mapManager.use { mapManager ->
            mapManager.addMap(map)
        }

        return state
    }

    private fun detachManagerFromMap(
        map: Map,
        state: MapNavigationState,
        manager: NavigationManager
    ) {
        // Subscriptions are closed first, so no further state callbacks touch the sources while
        // the map is being restored.
        connections.forEach { it.close() }
        connections.clear()
        cameraHandler.removeCallbacksAndMessages(null)

        navigationState = null

        // For an invalid map, only the subscriptions and the state are released; sources, camera
        // and map manager are left untouched.
        if (!map.isValid) return

        naviLocationMapObjectSource?.let { source ->
            if (map.sources.contains(source)) map.removeSource(source)
        }
        naviLocationMapObjectSource = null

        // Re-adds the location source displaced during navigation, unless the map already has it.
        state.prevMyLocationMapObjectSource?.let { source ->
            if (!map.sources.contains(source)) map.addSource(source)
        }

        val camera = map.camera
        camera.positionPoint = state.prevPositionPoint
        camera.setBehaviour(state.prevCameraBehaviour)

        manager.mapManager.use { mapManager ->
            mapManager.removeMap(map)
        }
    }

    private fun onNavigationStateChanged(
        navigationState: State,
        mapNavigationState: MapNavigationState,
        naviLocationSource: MyLocationMapObjectSource
    ) {
        // singleOrNull gives null when the map has no MyLocationMapObjectSource or has more than
        // one.
        val oldSource = map?.sources?.filterIsInstance<MyLocationMapObjectSource>()?.singleOrNull()

        // Switching on: any non-DISABLED state arriving after no state, DISABLED or ROUTE_SEARCH;
        // for example, ROUTE_SEARCH followed by FINISHED takes this branch, not the one below.
        if (navigationState != State.DISABLED && (
                this.navigationState == null
                        || this.navigationState == State.DISABLED // Включение навигации
                        || this.navigationState == State.ROUTE_SEARCH
                )
        ) {
            map?.camera?.let { camera ->
                camera.setBehaviour(FollowControl.FOLLOW_BEHAVIOUR)
            }

            if (oldSource != null) {
                // The navigation source is already shown, so nothing is swapped.
                if (oldSource == naviLocationSource) {
                    return
                }

                // Stored in the current mapState so a later switch-off or detach can restore it.
                mapState?.prevMyLocationMapObjectSource = oldSource
                map?.removeSource(oldSource)
            }

            map?.addSource(naviLocationSource)
            this.navigationState = navigationState
            return
        }

        // Switching off or resetting removes the navigation source only if it is the one present,
        // then re-adds the remembered source if the map lacks it.
        if (navigationState == State.FINISHED ||
            navigationState == State.DISABLED || // Выключение, сброс навигации
            navigationState == State.ROUTE_SEARCH
        ) {
            if (oldSource == naviLocationSource) {
                map?.removeSource(naviLocationSource)
            }

            mapNavigationState.prevMyLocationMapObjectSource?.let { prevSource ->
                val map = map
                val sources = map?.sources
                if (map == null || sources == null || !sources.contains(prevSource)) {
                    map?.addSource(prevSource)
                }
            }
        }

        // Every other transition only records the new state.
        this.navigationState = navigationState
    }

    /**
     * Hands the manager, null included, to each control that
     * NavigationViewKt.forEachNavigationControl visits in this view.
     */
    private fun setModelToControls(manager: NavigationManager?) {
        NavigationViewKt.forEachNavigationControl(this) {
            it.manager = manager
        }
    }

    /**
     * Attaches only if a manager is already set; otherwise the setter does it when one is
     * assigned.
     */
    override fun attachToMap(map: Map) {
        this.map = map
        val manager = navigationManager
        if (manager != null) mapState = attachManagerToMap(
            map,
            manager
        )
    }

    /**
     * The map field is cleared before detaching; detachManagerFromMap works on the map passed in.
     */
    override fun detachFromMap(map: Map) {
        this.map = null
        val mapState = mapState
        val manager = navigationManager
        if (mapState != null && manager != null) {
            detachManagerFromMap(map, mapState, manager)
            this.mapState = null
        }
    }
}
