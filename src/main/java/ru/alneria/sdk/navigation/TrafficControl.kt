/*
 * Shows a map's traffic score and passes taps to a traffic model. attachToMap builds a
 * TrafficControlModel from the map. It subscribes applyState to the model's stateChannel.
 * applyState then chooses what the icon, score circle, score text and loading spinner show.
 * Without an attached model, clicks do nothing. detachFromMap closes the model and its
 * subscription.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.traffic.TrafficControlModel
import ru.alneria.sdk.traffic.TrafficControlState
import ru.alneria.sdk.traffic.TrafficControlStatus

/**
 * Traffic map control
 *
 * Displays traffic score
 */
public class TrafficControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapControl(context, attrs, defStyleAttr) {

    /**
     * Set only while attached; processClick reads it and returns early when null.
     */
    private var model: TrafficControlModel? = null

    private val closeables: MutableList<AutoCloseable> = mutableListOf()
    private val control: View
    private val icon: ImageView
    private val circle: ImageView
    private val textView: TextView
    private val loadingIndicator: ProgressBar

    init {
        inflate(context, R.layout.dgis_navigator_traffic_control, this)

        control = getChildAt(0)
        control.setOnClickListener { processClick() }

        icon = findViewById(R.id.dgisNavigatorTrafficControlIcon)
        circle = findViewById(R.id.dgisNavigatorTrafficControlCircle)
        textView = findViewById(R.id.dgisNavigatorTrafficControlText)
        loadingIndicator = findViewById(
            R.id.dgisNavigatorTrafficControlLoadingIndicator
        )

        if (!isInEditMode) {
            // Hidden start: the icon shows but is disabled and not activated; the circle, text and
            // spinner are gone. This is skipped in the layout editor.
            applyState(TrafficControlState(TrafficControlStatus.HIDDEN, null))
        }
    }

    private fun applyState(state: TrafficControlState) {
        icon.run {
            // The plain icon needs no score and a status other than LOADING. For example, ENABLED
            // with a null score shows an activated icon.
            if (state.score == null && state.status != TrafficControlStatus.LOADING) {
                visibility = View.VISIBLE
                isActivated = state.status == TrafficControlStatus.ENABLED
                isEnabled = state.status != TrafficControlStatus.HIDDEN
            } else {
                visibility = View.GONE
            }
        }

        circle.run {
            // The colored circle needs a score and an ENABLED or DISABLED status, so a score
            // during LOADING or HIDDEN shows only the text.
            if (state.score != null &&
                (
                        state.status == TrafficControlStatus.ENABLED ||
                                state.status == TrafficControlStatus.DISABLED
                        )
            ) {
                visibility = View.VISIBLE
                isActivated = state.status == TrafficControlStatus.ENABLED
                imageTintList = TrafficControlKt.toTrafficColor(context, state.score)
            } else {
                visibility = View.GONE
            }
        }

        textView.run {
            if (state.score == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = state.score.toString()
                isActivated = state.status == TrafficControlStatus.ENABLED
            }
        }

        loadingIndicator.run {
            if (state.status == TrafficControlStatus.LOADING) {
                visibility = View.VISIBLE
                // Without a score the spinner is tinted as for score 0.
                indeterminateTintList = TrafficControlKt.toTrafficColor(context, state.score ?: 0)
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun attachToMap(map: Map) {
        val model = TrafficControlModel(map)
        closeables.add(model)
        // The model is added first, so detachFromMap closes it before the subscription.
        closeables.add(model.stateChannel.connect(::applyState))
        this.model = model
    }

    override fun detachFromMap(map: Map) {
        closeables.forEach { it.close() }
        closeables.clear()
        this.model = null
    }

    fun processClick() {
        val model = model ?: return
        // Clicks in the HIDDEN state never reach the model.
        if (model.state.status == TrafficControlStatus.HIDDEN) return
        model.onClicked()
    }
}
