/*
 * Map control that pairs an embedded TrafficControl with a parking toggle button. Init inflates
 * the layout and sends traffic-button clicks to the embedded control. The parking button is wired
 * only between attachToMap and detachFromMap. Attaching copies the map's parking state to the
 * button and subscribes to attribute changes. Detaching closes that subscription and resets the
 * button.
 */
package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl

/**
 * Traffic and parking map control
 *
 * Container for a [TrafficControl] and a button for parking toggle.
 *
 * Can be placed at your desired position.
 */
public class TrafficAndParkingControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapControl(context, attrs, defStyleAttr) {

    /**
     * Subscriptions opened in attachToMap, closed and emptied in detachFromMap.
     */
    private val closeables: MutableList<AutoCloseable> = mutableListOf()
    private val parkingButton: View

    init {
        inflate(context, R.layout.dgis_navigator_traffic_and_parking_control, this)

        // Clips the inflated root to its outline so children follow its background shape.
        getChildAt(0).clipToOutline = true

        parkingButton = findViewById(R.id.dgisNavigatorParkingButton)

        val control: TrafficControl = findViewById(R.id.dgisNavigatorTrafficControl)
        val trafficButton: View = findViewById(R.id.dgisNavigatorTrafficButton)

        trafficButton.setOnClickListener { control.processClick() }
    }

    override fun attachToMap(map: Map) {
        this.parkingButton.isActivated = map.isParkingOn
        closeables.add(
            map.attributes.changed.connect {
                // Only change sets naming parkingOn refresh the button.
                if (it.contains("parkingOn")) {
                    this.parkingButton.isActivated = map.isParkingOn
                }
            }
        )
        // Flips the map's parking flag, and the subscription above then updates the button.
        parkingButton.setOnClickListener { map.isParkingOn = !map.isParkingOn }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun detachFromMap(map: Map) {
        this.parkingButton.isActivated = false
        this.parkingButton.setOnClickListener(null)
        closeables.forEach { it.close() }
        closeables.clear()
    }
}
