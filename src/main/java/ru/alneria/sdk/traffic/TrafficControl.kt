/*
 * Renders a traffic map control, a view inflated from a layout whose button, score circle, score
 * text and loading spinner are restyled from each TrafficControlState. attachToMap creates a
 * TrafficControlModel for the map and connects update to its stateChannel. detachFromMap closes
 * both and drops the model. Clicks reach the model only while one is attached. The control stays
 * invisible until a non-HIDDEN state arrives.
 */
package ru.alneria.sdk.traffic

import android.view.animation.Animation

import ru.alneria.sdk.map.MapControl

class TrafficControl
@JvmOverloads
constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0) : MapControl(context, attrs, defStyleAttr) {

    // Holds the model and the channel connection opened in attachToMap, so detachFromMap can close
    // them together.
    private val closeables: MutableList<AutoCloseable> = mutableListOf()

    // Null before attach and after detach; the click listener uses a safe call, so clicks then do
    // nothing.
    internal var model: TrafficControlModel? = null

    init {
        android.view.View.inflate(context, ru.alneria.sdk.R.layout.dgis_traffic_control, this)
        findViewById<android.widget.ImageButton>(ru.alneria.sdk.R.id.dgisTrafficControlButton).setOnClickListener {
            model?.onClicked()
        }

        // Kept invisible until update receives a status other than HIDDEN.
        findViewById<android.view.View>(ru.alneria.sdk.R.id.dgisTrafficControl).visibility = android.view.View.INVISIBLE
    }

    override fun attachToMap(map: ru.alneria.sdk.map.Map) {
        val model = TrafficControlModel(map)
        closeables.add(model)

        // The handle returned by connect is kept so that it is closed on detach together with the
        // model.
        closeables.add(model.stateChannel.connect(::update))

        this.model = model
    }

    override fun detachFromMap(map: ru.alneria.sdk.map.Map) {
        // Closes in insertion order, so the model is closed before the channel connection.
        closeables.forEach { it.close() }
        closeables.clear()

        this.model = null
    }

    private fun update(state: TrafficControlState) {
        val control =
            findViewById<android.view.View>(ru.alneria.sdk.R.id.dgisTrafficControl)
        // HIDDEN only hides the container and stops the spinner, so the inner views keep their
        // last styling until the next visible state.
        if (state.status == TrafficControlStatus.HIDDEN) {
            control.visibility = android.view.View.INVISIBLE
            control.findViewById<android.view.View>(ru.alneria.sdk.R.id.dgisTrafficControlLoadingIndicator).clearAnimation()
            return
        }

        control.visibility = android.view.View.VISIBLE

        val trafficVisible =
            state.status == TrafficControlStatus.ENABLED

        val button =
            findViewById<android.widget.ImageButton>(ru.alneria.sdk.R.id.dgisTrafficControlButton)
        // Example: DISABLED with score 5 tints the background with toTrafficColor(5); ENABLED,
        // LOADING, or any status with a null score gets the normal background.
        button.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(
            button.context,
            if (state.status == TrafficControlStatus.DISABLED && state.score != null) {
                toTrafficColor(state.score)
            } else {
                ru.alneria.sdk.R.color.dgis_map_control_background_normal
            }
        )
        androidx.core.widget.ImageViewCompat.setImageTintList(
            button,
            androidx.core.content.ContextCompat.getColorStateList(
                button.context,
                if (trafficVisible && state.score == null) {
                    ru.alneria.sdk.R.color.dgis_blue
                } else {
                    ru.alneria.sdk.R.color.dgis_map_control_foreground_normal
                }
            )
        )

        val footer = findViewById<android.view.View>(ru.alneria.sdk.R.id.dgisTrafficControlCircle)
        // The circle shows only with a score; under ENABLED it takes the score colour, otherwise
        // the normal background.
        if (state.score == null) {
            footer.visibility = android.view.View.GONE
        } else {
            footer.visibility = android.view.View.VISIBLE
            footer.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(
                footer.context,
                if (trafficVisible) {
                    toTrafficColor(state.score)
                } else {
                    ru.alneria.sdk.R.color.dgis_map_control_background_normal
                }
            )
        }

        val text =
            findViewById<android.widget.TextView>(ru.alneria.sdk.R.id.dgisTrafficControlText)
        // The text shows the score number, white under ENABLED and normal foreground otherwise,
        // and is removed when there is no score.
        if (state.score == null) {
            text.visibility = android.view.View.GONE
        } else {
            text.visibility = android.view.View.VISIBLE
            text.text = state.score.toString()
            text.setTextColor(
                androidx.core.content.ContextCompat.getColor(
                    text.context,
                    if (trafficVisible) {
                        android.R.color.white
                    } else {
                        ru.alneria.sdk.R.color.dgis_map_control_foreground_normal
                    }
                )
            )
        }

        val loadingIndicator =
            findViewById<android.view.View>(ru.alneria.sdk.R.id.dgisTrafficControlLoadingIndicator)
        // Each LOADING state starts a fresh infinite rotation about the indicator's centre; any
        // other status removes the indicator and clears its animation.
        if (state.status == TrafficControlStatus.LOADING) {
            loadingIndicator.visibility = android.view.View.VISIBLE
            loadingIndicator.startAnimation(
                android.view.animation.RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                ).apply {
                    // One full turn every 2500 ms at constant speed.
                    duration = 2500L
                    repeatCount = Animation.INFINITE
                    interpolator = android.view.animation.LinearInterpolator()
                }
            )
        } else {
            loadingIndicator.visibility = android.view.View.GONE
            loadingIndicator.clearAnimation()
        }
    }
}
