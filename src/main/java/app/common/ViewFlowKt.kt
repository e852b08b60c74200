package app.common

import android.view.View
import app.events.ViewClickFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/**
 * The conflated buffer keeps only the latest click when the collector lags.
 */
fun View.clicks() = callbackFlow<Unit>(ViewClickFlow(this)).buffer(Channel.CONFLATED)

/** The view's clicks, one Unit each. */
fun View.clickEvents() = clicks()

/** The view's clicks, the first of each half second let through. */
fun View.throttleFirstClicks() = FlowConverters.throttle(clicks(), 500L)
