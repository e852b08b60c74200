/*
 * Renders a map button that puts the camera into following the user's position, either with
 * bearing or without it. On attach it installs the click handler and subscribes to the camera's
 * state and behaviour. Every handle it opens, including the camera, goes into one list that is
 * closed on detach. The user's bearing choice is kept in a stateful channel, and whenever the
 * camera enters position following while that choice is "without bearing", the map is rotated to
 * north.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton

import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.CameraBehaviour
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.FollowBearing
import ru.alneria.sdk.map.FollowPosition
import ru.alneria.sdk.map.FollowStyleZoom
import ru.alneria.sdk.map.FollowTilt
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.RotateMapToNorthEvent
import ru.alneria.sdk.ui.FadeAnimator

public class FollowControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MapControl(context, attrs, defStyleAttr) {

    /**
     * Closed and emptied in detachFromMap; holds the camera, the state subscription and the
     * current behaviour subscription.
     */
    private val closeables: MutableList<AutoCloseable> = mutableListOf()
    /**
     * Null while detached, so changing isHideable before attach subscribes nothing until
     * attachToMap runs.
     */
    private var attachedMap: Map? = null
    /**
     * Tracked separately so a resubscribe can close this one subscription and drop it from
     * closeables without touching the others.
     */
    private var cameraCloseable: AutoCloseable? = null

    /**
     * Starts as FOLLOW_BEHAVIOUR and only the click handler changes it.
     */
    private val _followBehaviourChannel: MutableStatefulChannel<CameraBehaviour> =
        MutableStatefulChannel(FOLLOW_BEHAVIOUR)

    internal val followBehaviourChannel: StatefulChannel<CameraBehaviour>
        get() = _followBehaviourChannel

    // The inflated layout's only child is the button
    private val control: ImageButton = run {
        // Passing this as the root adds the inflated layout to this view, so its child at index 0
        // is the button.
        inflate(
            context,
            R.layout.dgis_navigator_follow_control,
            this
        )
        (getChildAt(0) as ImageButton).also {
            // Hidden at runtime until the behaviour subscription sets its visibility, but left
            // visible in the layout editor for previews.
            if (!it.isInEditMode()) {
                it.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * true - hide when user has position follow on
     * false - click toggles between following with bearing and following without bearing
     */
    internal var isHideable: Boolean = true
        set(value) {
            if (field == value) return
            // The new value is passed explicitly because the field still holds the old one here.
            updateHideableBehavior(value)
            field = value
        }

    private val followFadeAnimator = FadeAnimator(control)
    private val fadeAnimator = FadeAnimator(control)

    /**
     * Resubscribes to camera behaviour changes that update the button's visibility and activated state
     * @param isConfigurable - if 'true', the button is hidden while the camera follows with bearing
     */
    private fun updateHideableBehavior(isConfigurable: Boolean) {
        // The old subscription is closed and removed from closeables so detach does not close it
        // again.
        cameraCloseable?.close()
        cameraCloseable?.let { closeables.remove(it) }
        cameraCloseable = null

        cameraCloseable = attachedMap?.camera
            ?.behaviourChannel
            ?.connect { cameraBehaviourUpdate ->
                val isFollowNorth = cameraBehaviourUpdate.newBehaviour == FOLLOW_BEHAVIOUR
                // The button is hidden only when configurable and the behaviour equals
                // FOLLOW_BEHAVIOUR, so following without bearing keeps it shown.
                followFadeAnimator.visible = !isConfigurable || !isFollowNorth

                control.isActivated = isFollowNorth
            }
            ?.also(closeables::add)
    }

    override fun attachToMap(map: Map) {
        attachedMap = map
        val camera = map.camera
        control.setOnClickListener {
            // && binds tighter than ||. For example, with isHideable false and the camera in
            // FOLLOW_POSITION, a first click picks "without bearing" and a second click switches
            // back. When the camera is not following, the first branch always runs.
            if (!isHideable && _followBehaviourChannel.value == FOLLOW_BEHAVIOUR_WITHOUT_BEARING ||
                camera.state != CameraState.FOLLOW_POSITION
            ) {
                _followBehaviourChannel.value = FOLLOW_BEHAVIOUR
                camera.setBehaviour(FOLLOW_BEHAVIOUR)
            } else if (!isHideable) {
                _followBehaviourChannel.value = FOLLOW_BEHAVIOUR_WITHOUT_BEARING
                map.processEvent(RotateMapToNorthEvent())
            } else {
                camera.setBehaviour(FOLLOW_BEHAVIOUR)
            }
        }

        closeables.add(camera)
        // Each time following resumes with "without bearing" chosen, north rotation is reapplied.
        closeables.add(camera.stateChannel.connect { state ->
            if (state == CameraState.FOLLOW_POSITION &&
                _followBehaviourChannel.value == FOLLOW_BEHAVIOUR_WITHOUT_BEARING
            ) {
                map.processEvent(RotateMapToNorthEvent())
            }
        })

        // Runs after attachedMap is set, so the behaviour subscription attaches to this map.
        updateHideableBehavior(isConfigurable = isHideable)
    }

    override fun detachFromMap(map: Map) {
        // Cleared first so later isHideable changes do not subscribe to the old map's camera.
        attachedMap = null

        control.setOnClickListener(null)

        closeables.forEach {
            it.close()
        }

        closeables.clear()
    }

    public companion object {
        /**
         * Follows position with bearing, style zoom and tilt on.
         */
        internal val FOLLOW_BEHAVIOUR = CameraBehaviour(
            FollowPosition(
                FollowBearing.ON,
                FollowStyleZoom.ON
            ),
            FollowTilt.ON
        )

        internal val FOLLOW_BEHAVIOUR_WITHOUT_BEARING = CameraBehaviour(
            FollowPosition(
                FollowBearing.OFF,
                FollowStyleZoom.ON
            ),
            FollowTilt.ON
        )
    }
}
