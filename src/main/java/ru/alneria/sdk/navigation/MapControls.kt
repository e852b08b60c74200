/*
 * Shows a panel of map buttons and fades it out after 20 seconds without a touch or camera
 * movement. The follow and compass buttons always keep their space. The zoom, add-event and
 * traffic/parking buttons get whatever height is left, in that order. A main-thread handler holds
 * at most one pending hide. Touches and camera states reset that timer, and each fade is mirrored
 * into visibilityChannel. attachToMap registers the camera and its state connection, and
 * detachFromMap closes them.
 */
package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.ui.FadeAnimator

/** Map controls: zoom, road event, traffic and parking, follow and compass buttons; they fade out after a period without interaction. */
class MapControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapControl(context, attrs, defStyleAttr) {
    /**
     * Read only by updateControlsVisibility to check for a road event source. While detached it is
     * null, so only isAddRoadEventButtonVisible decides about the add-event button.
     */
    private var map: Map? = null

    /**
     * Holds the camera and its state connection. They are closed and then cleared on detach, so a
     * later attach starts from an empty list.
     */
    private val closeables = ArrayList<AutoCloseable>()

    /**
     * Every removeCallbacksAndMessages(null) drops the pending hide, so at most one hide runnable
     * is ever queued.
     */
    private val hideHandler = Handler(Looper.getMainLooper())

    /**
     * Starts as true to match the panel being shown at construction.
     */
    private val _visibilityChannel = MutableStatefulChannel(true)
    public val visibilityChannel: StatefulChannel<Boolean> =
        _visibilityChannel

    private val fadeAnimator: FadeAnimator
    private val addEventButton: View

    private val hideableControls: List<View>
    private val unhideableControls: List<View>

    init {
        inflate(context, R.layout.dgis_navigator_map_controls, this)

        addEventButton = findViewById(R.id.dgisNavigatorAddEventButton)

        // Fades the first child of the inflated layout, so the whole panel fades rather than
        // single buttons.
        fadeAnimator = FadeAnimator(getChildAt(0))

        val zoomControl = findViewById<View>(R.id.dgisNavigatorZoomControl)
        val trafficParkingControl = findViewById<View>(R.id.dgisNavigatorTrafficAndParkingControl)
        // List order is priority: earlier controls take the remaining height first.
        hideableControls = listOf(zoomControl, addEventButton, trafficParkingControl)

        unhideableControls = listOf(
            findViewById<View>(R.id.dgisNavigatorFollowControl),
            findViewById<View>(R.id.dgisNavigatorCompassControl)
        )

        // Views are not measured yet here, so all heights are 0 and every hideable control fits.
        // onLayout re-runs this with real sizes.
        updateControlsVisibility()
        scheduleHide()
    }

    override fun attachToMap(map: Map) {
        this.map = map

        val camera = map.camera
        closeables.add(camera)

        // While the camera is BUSY the panel stays shown and no hide is pending. Any other state
        // restarts the 20 s countdown.
        val connection = camera.stateChannel.connect { state ->
            if (state == CameraState.BUSY) {
                setVisible(true)
                hideHandler.removeCallbacksAndMessages(null)
            } else {
                scheduleHide()
            }
        }
        closeables.add(connection)
    }

    override fun detachFromMap(map: Map) {
        this.map = null
        // Cancels a queued hide so it cannot fire after detaching.
        hideHandler.removeCallbacksAndMessages(null)

        for (closeable in closeables) {
            closeable.close()
        }
        closeables.clear()

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Posted so it runs after this layout pass and uses the heights just assigned.
        this.post {
            updateControlsVisibility()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Сбрасываем таймер и показываем контролы при любом касании в рамках этого View,
        // считая это намерением пользователя взаимодействовать с контролами.
        if (event.action == MotionEvent.ACTION_DOWN) {
            setVisible(true)
            scheduleHide()
        }

        // Not consuming ACTION_DOWN means later events of the gesture are not delivered to this
        // view.
        return false
    }

    private fun scheduleHide() {
        hideHandler.removeCallbacksAndMessages(null)
        // Delay in milliseconds, so 20000 means 20 s.
        hideHandler.postDelayed(
            {
                setVisible(false)
            },
            20000
        )
    }

    private fun setVisible(visible: Boolean) {
        fadeAnimator.visible = visible
        _visibilityChannel.value = visible
    }

    private fun updateControlsVisibility() {
        // Example: height 600 with follow and compass at 100 each leaves 400. Zoom at 200 fits and
        // leaves 200. Add-event at 80 leaves 120. Traffic at 150 does not fit and becomes GONE.
        var remainHeight = height

        for (control in unhideableControls) {
            remainHeight -= control.height
        }

        for (control in hideableControls) {
            // A control hidden here uses no height, so the controls after it may still fit.
            val shouldBeHide = control == addEventButton
                    && (!isAddRoadEventButtonVisible
                    || map?.let { !it.getRoadEventSourceExists() } == true)

            val canBeShow = remainHeight >= control.height

            when {
                shouldBeHide -> {
                    control.visibility = GONE
                }

                canBeShow -> {
                    control.visibility = VISIBLE
                    remainHeight -= control.height
                }

                else -> {
                    // Once a control does not fit, the following ones are hidden too
                    control.visibility = GONE
                    // With -1 left, even a zero-height control later in the list fails canBeShow.
                    remainHeight = -1
                }
            }
        }
    }

    public var isAddRoadEventButtonVisible: Boolean = false
        set(value) {
            // Skips the relayout when the same value is set again.
            if (field == value) {
                return
            }

            field = value
            updateControlsVisibility()
        }
}
