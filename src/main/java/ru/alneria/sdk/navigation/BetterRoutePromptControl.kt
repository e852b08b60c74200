/*
 * Shows a prompt offering an alternative route, with apply and deny buttons and a progress bar
 * that counts down 30 seconds. Once the control is attached, each value from the model's
 * better-route channel goes to applyVisibleState. That method sets the message, restarts the
 * countdown and publishes visibility, and a null value hides the prompt instead. The user's
 * choice, or the timeout, is reported back through betterRouteResponse.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.alneria.sdk.Duration
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.seconds

public class BetterRoutePromptControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NavigationControl(context, attrs, defStyleAttr) {

    /**
     * Starts hidden; set to true when a route is shown and to false when the channel delivers
     * null.
     */
    private val _visibilityChannel = MutableStatefulChannel(false)
    public val visibilityChannel: StatefulChannel<Boolean> = _visibilityChannel

    /**
     * Created on each attach; the registered closeable cancels it, which also stops any running
     * countdown.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * At most one countdown runs, because applyVisibleState cancels the previous job before
     * starting another.
     */
    private var progressJob: Job? = null

    private val progressBar: ProgressBar

    init {
        inflate(context, ru.alneria.sdk.R.layout.dgis_navigator_better_route_prompt_control, this)
        progressBar = findViewById(ru.alneria.sdk.R.id.dgisNavigatorBetterRoutePromptProgressBar)
    }

    override fun attachToModel(model: Model) {
        coroutineScope = MainScope()
        closeables.add(AutoCloseable {
            coroutineScope?.cancel()
            coroutineScope = null
        })

        // Every emission re-renders the prompt, including null; the duration is read at emission
        // time and is not stored.
        closeables.add(model.betterRouteChannel.connect { betterRoute ->
            applyVisibleState(betterRoute, model.getDuration())
        })

        findViewById<ImageButton>(ru.alneria.sdk.R.id.dgisNavigatorBetterRoutePromptApplyButton)
            .setOnClickListener {
                model.betterRouteResponse(BetterRouteResponse.ACCEPT)
            }

        findViewById<ImageButton>(ru.alneria.sdk.R.id.dgisNavigatorBetterRoutePromptDenyButton)
            .setOnClickListener {
                model.betterRouteResponse(BetterRouteResponse.REJECT)
            }
    }

    private fun applyVisibleState(
        betterRoute: BetterRouteInfo?,
        duration: Duration?,
    ) {
        // Cancelling first means a new route restarts the countdown from zero instead of keeping
        // the old elapsed time.
        progressJob?.cancel()
        progressJob = null

        if (betterRoute == null) {
            _visibilityChannel.value = false
            progressBar.progress = 0
            return
        }

        val commentView = findViewById<TextView>(ru.alneria.sdk.R.id.dgisNavigatorBetterRoutePromptApplyText)

        // Compares the model's duration with the better route's duration from its start point. For
        // example, 25 against 20 minutes gives diffMinutes 5 and the faster-route text with 5,
        // while 18 against 21 gives -3 and the longer-route text with 3.
        val message = if (duration != null) {
            val betterRouteDuration =
                betterRoute.trafficRoute.traffic.durations.calculateDuration(betterRoute.startPoint)
            val diffMinutes = duration.minus(betterRouteDuration).inMinutes

            when {
                diffMinutes > 0 ->
                    commentView.context.getString(ru.alneria.sdk.R.string.dgis_navi_better_route_found_with_time, diffMinutes)
                diffMinutes < 0 ->
                    commentView.context.getString(ru.alneria.sdk.R.string.dgis_navi_longer_route_found_with_time, -diffMinutes)
                else ->
                    commentView.context.getString(ru.alneria.sdk.R.string.dgis_navi_route_found_same_time)
            }
        } else {
            commentView.context.getString(ru.alneria.sdk.R.string.dgis_navi_better_route_found_without_time)
        }

        commentView.text = message

        // Without a scope, for example before attach, no countdown runs and the prompt never times
        // out.
        progressJob = coroutineScope?.launch {
            val startTime = TimePoint.now()
            val timeout = 30.seconds

            while (true) {
                val delta = TimePoint.now().minus(startTime)
                // Fraction of the 30 s that has elapsed; 15000 ms gives 0.5, which fills half of
                // the bar's max.
                val progress = delta.inMilliseconds.toDouble() / timeout.inMilliseconds
                // Reports TIMEOUT once and ends the loop; the bar is not advanced to full first.
                if (progress >= 1.0) {
                    model?.betterRouteResponse(BetterRouteResponse.TIMEOUT)
                    break
                }

                progressBar.progress = (progress * progressBar.max).toInt()

                // Waits for the next animation frame, so the bar updates once per frame;
                // cancelling the job removes the pending callback.
                awaitAnimationFrame()
            }
        }

        _visibilityChannel.value = true
    }
}
